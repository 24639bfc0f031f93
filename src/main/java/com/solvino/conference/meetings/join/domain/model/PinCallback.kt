/*
 * Callback that receives either the joined call model or a failure reason string.
 */
package com.solvino.conference.meetings.join.domain.model

interface PinCallback {
    fun onSuccess(joinCallModel: JoinCallModel)
    fun onFailure(reason: String)
}
