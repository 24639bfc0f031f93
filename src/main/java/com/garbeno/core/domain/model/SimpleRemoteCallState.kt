/*
 * Reduces a call to its uuid and remote call state, built the same way from either a Call or an
 * ActiveCall.
 */
package com.garbeno.core.domain.model

import com.garbeno.core.data.store.model.ActiveCall

data class SimpleRemoteCallState(
    val uuid: String,
    val remoteCallState: RemoteCallState,
) {
    companion object {
        fun from(call: Call) = SimpleRemoteCallState(
            uuid = call.uuid,
            remoteCallState = call.remoteCallState,
        )

        /**
         * Mirrors the Call overload field for field, so results from either source compare equal
         * when uuid and state match.
         */
        fun from(call: ActiveCall) = SimpleRemoteCallState(
            uuid = call.uuid,
            remoteCallState = call.remoteCallState,
        )
    }
}
