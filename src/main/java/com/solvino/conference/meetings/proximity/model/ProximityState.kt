/*
 * Three proximity states: far, near, and undefined.
 */
package com.solvino.conference.meetings.proximity.model

enum class ProximityState {
    FAR,
    NEAR,
    UNDEFINED
}
