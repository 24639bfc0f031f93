/*
 * Two kinds of remote contact: frequent and recent.
 */
package com.solvino.model

enum class RemoteContactType {
    FREQUENT, RECENT
}
