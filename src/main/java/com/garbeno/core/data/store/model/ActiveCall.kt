package com.garbeno.core.data.store.model

import com.garbeno.core.domain.model.CallType
import com.garbeno.core.domain.model.LocalCallState
import com.garbeno.core.domain.model.RemoteCallState

/**
 * Stored row of a call in progress (table ActiveCall of ActiveCallDatabase), keyed by uuid, with
 * its local and remote call states.
 */
data class ActiveCall(
    val uuid: String,
    val callType: CallType?,
    val localCallState: LocalCallState,
    val remoteCallState: RemoteCallState,
)
