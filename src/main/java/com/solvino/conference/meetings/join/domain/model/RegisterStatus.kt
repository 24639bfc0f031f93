/*
 * Three-state progress of a registration: in progress, completed or failed.
 */
package com.solvino.conference.meetings.join.domain.model

sealed interface RegisterStatus {
    object InProgress : RegisterStatus
    object Completed : RegisterStatus
    object Failed : RegisterStatus
}
