/*
 * Pairs a group with whether the user is available in it.
 */
package com.garbeno.core.domain.model

data class GroupWithAvailability(
    val group: Group,
    val isUserAvailable: Boolean
)
