/*
 * Result of updating a listener: success carries a Listener, while plain failure and no slots
 * available are separate outcomes without data.
 */
package com.solvino.conference.meetings.hugemeetings.model

import com.solvino.conference.meetings.data.model.Listener

internal sealed interface UpdateListenerResult {
    data class UpdateSuccess(val listener: Listener) : UpdateListenerResult
    object UpdateFailed : UpdateListenerResult
    object NoSlotsAvailable : UpdateListenerResult
}
