/*
 * Builds a domain SwitchCall from a network switch-device payload. It returns null when any field
 * the call needs is absent, and falls back to UNKNOWN when the client type cannot be matched.
 */
package com.solvino.conference.meetings.switchdevice.model

import com.garbeno.common.logging.Logger2
import com.solvino.conference.meetings.join.data.model.toDomainModel
import com.solvino.conference.meetings.join.domain.model.SwitchCall
import com.solvino.conference.meetings.join.domain.model.SwitchCallClientSource
import com.solvino.conference.meetings.network.model.NetworkSwitchDevice

/**
 * Takes a NetworkSwitchDevice and returns the SwitchCall fields if they're present
 */
fun NetworkSwitchDevice.toSwitchCall(dmLog: Logger2): SwitchCall? {
    // Fields required to build a SwitchCall
    val switchingFrom = switchingFrom
    val callLegKey = switchingFrom?.callLegKey
    val roomInfo = roomInfo?.toDomainModel()
    // Copying the properties into locals lets the compiler smart-cast them to non-null for the
    // rest of the function.
    if (switchingFrom == null || callLegKey == null || roomInfo == null) {
        return null
    }

    val source = try {
        // A null clientType yields UNKNOWN without logging; a value whose uppercase form names no
        // enum constant makes valueOf throw, which is logged below.
        switchingFrom.clientType?.uppercase()?.let { SwitchCallClientSource.valueOf(it) }
            ?: SwitchCallClientSource.UNKNOWN
    } catch (e: IllegalArgumentException) {
        dmLog.d("SwitchCall", "Unknown call source: ${switchingFrom.clientType}", e)
        SwitchCallClientSource.UNKNOWN
    }

    // A missing organizer aborts the whole mapping with null.
    return SwitchCall(
        organizer = roomInfo.organizer ?: return null,
        roomPath = roomInfo.organizer.roomPath,
        participantId = callLegKey,
        meetingId = roomInfo.meetingId,
        startDate = call?.startDate,
        isAdHoc = roomInfo.isHugeMeeting,
        source = source,
        callId = call?.id,
        callTitle = call?.title,
    )
}
