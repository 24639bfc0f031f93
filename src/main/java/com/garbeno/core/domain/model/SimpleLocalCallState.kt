/*
 * Reduces a full call object to its uuid, local call state and call type, built the same way from
 * either a Call or an ActiveCall.
 */
package com.garbeno.core.domain.model

import com.garbeno.core.data.store.model.ActiveCall

data class SimpleLocalCallState(
    val uuid: String,
    val localCallState: LocalCallState,
    val callType: CallType? = null,
) {
    companion object {
        fun from(call: Call) = SimpleLocalCallState(
            uuid = call.uuid,
            localCallState = call.localCallState,
            callType = call.callType,
        )

        /**
         * Copies the same three fields as the Call overload, so states built from either source
         * compare equal when the values match.
         */
        fun from(call: ActiveCall) = SimpleLocalCallState(
            uuid = call.uuid,
            localCallState = call.localCallState,
            callType = call.callType,
        )
    }
}
