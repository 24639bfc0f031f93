/*
 * Reports the result of a PIN check for joining a meeting as a closed set of outcomes.
 */
package com.solvino.conference.meetings.join.view.model

import com.solvino.conference.meetings.join.domain.model.JoinCallModel

sealed class PinStatus {
    object PinRequired : PinStatus()

    object InvalidUser : PinStatus()

    object MissingLargeMeetingAddon : PinStatus()

    object ApiFailed : PinStatus()

    /**
     * Only the successful outcome carries the join data, together with its isValidated flag.
     */
    data class SuccessfulPin(
        val joinCallModel: JoinCallModel,
        val isValidated: Boolean,
    ) : PinStatus()
}
