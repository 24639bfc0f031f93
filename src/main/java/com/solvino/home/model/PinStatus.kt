/*
 * Sealed outcomes of a PIN check; only a successful one carries the organizer User.
 */
package com.solvino.home.model

import com.solvino.model.User

sealed class PinStatus {
    object InvalidUser : PinStatus()
    object ApiFailed: PinStatus()
    object PinRequired: PinStatus()
    data class SuccessfulPin(val organizer: User): PinStatus()
}
