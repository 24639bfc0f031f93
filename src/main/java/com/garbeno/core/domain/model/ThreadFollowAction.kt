/*
 * Three singleton states for a thread's follow option, usable in exhaustive when-expressions.
 */
package com.garbeno.core.domain.model

sealed class ThreadFollowAction {
    object NotAvailable : ThreadFollowAction()
    object Follow : ThreadFollowAction()
    object Unfollow : ThreadFollowAction()
}
