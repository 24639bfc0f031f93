/*
 * Converts the meeting API's network objects into domain models: viewers, participants, streamers,
 * room state, calls, call-join info and SIP bootstrap settings. Missing strings usually become
 * empty strings and missing lists become empty lists, so most domain fields are non-null. Mappers
 * nest: a call maps each participant, a participant maps its upswitch details and uses
 * detailsString, getProfilePicUrl and getCameraTrackingMode for derived fields. Room state sends
 * streamer requests through toStreamerList, which drops every streamer whose hand is not raised.
 */
package com.solvino.conference.meetings.data.model

import com.google.gson.Gson
import com.solvino.conference.calling.model.BootstrapSipConfig
import com.solvino.conference.calling.network.model.NetworkAllSipConfig
import com.solvino.conference.meetings.data.model.Listener.Streamer
import com.solvino.conference.meetings.join.network.model.NetworkCallInfoResponse
import com.solvino.conference.meetings.network.model.NetworkCall
import com.solvino.conference.meetings.network.model.NetworkMiroBoard
import com.solvino.conference.meetings.network.model.NetworkParticipant
import com.solvino.conference.meetings.network.model.NetworkPstnUser
import com.solvino.conference.meetings.network.model.NetworkRoomState
import com.solvino.conference.meetings.network.model.NetworkStreamer
import com.solvino.conference.meetings.network.model.NetworkStreamerDetails
import com.solvino.conference.meetings.network.model.NetworkStreamingRecording
import com.solvino.conference.meetings.network.model.NetworkUpswitchDetails
import com.solvino.conference.meetings.network.model.NetworkViewer
import java.util.Locale
import sip.SipCredentials

/**
 * Role and transition state are parsed from their raw strings with fromString, and a null
 * isSwitched becomes false.
 */
internal fun NetworkViewer.toDomainModel() = Viewer(
    viewerId = id,
    displayName = displayName,
    imageUrl = imageUrl,
    moderatedRole = ModerationRole.fromString(initialModeratedRole),
    moderatedRoleTransitionState = ViewerState.fromString(state),
    isStreamer = isStreamer,
    organization = organization,
    isSwitched = isSwitched ?: false
)

/**
 * confRoomId is a flag that is true whenever confRoomDeviceId is present. profilePicUrl and
 * details come from the helpers below and fall back to empty strings when they return null.
 */
internal fun NetworkParticipant.toDomainModel() = Participant(
    id = id.orEmpty(),
    displayName = displayName.orEmpty(),
    profilePicUrl = getProfilePicUrl().orEmpty(),
    initials = initials.orEmpty(),
    details = detailsString().orEmpty(),
    organization = organization.orEmpty(),
    memberId = memberId,
    viewerId = viewerId,
    uberMemberId = userId,
    isActive = isActive,
    isMuted = isMuted,
    hasVideo = hasVideo,
    isSilentMode = isSilentMode,
    isSipRoomSession = isSipRoomSession,
    isWebRTC = isWebrtc,
    isOrganizer = isOrganizer,
    isCoHost = isCohost,
    organizerIsCohost = isFromOrganizersTeam,
    startDate = startDate,
    endDate = endDate,
    floorTime = floorTimeAsMinutes,
    screenShareberId = ScreenShareType.fromString(screenshareState),
    moderatedRole = ModerationRole.fromString(moderatedRole),
    moderatedRoleTransitionState = ModerationState.fromString(moderatedRoleTransitionState),
    upswitchedToDevice = upswitchedToDevice?.toDomainModel(),
    confRoomDeviceId = confRoomDeviceId,
    confRoomId = confRoomDeviceId != null,
    audioOutputVolume = audioOutputVolume,
    cameraTrackingModeIsPeople = getCameraTrackingMode(),
    isSoftRoom = isSoftRoom,
    switchedFrom = switchedFrom
)

internal fun NetworkUpswitchDetails.toDomainModel() =
    UpswitchDetails(
        id = id,
        status = status,
        isSoftRoom = isSoftRoom
    )


/**
 * When the state string does not parse, fromString gives null and the streamer defaults to OnCall.
 */
internal fun NetworkStreamer.toDomainModel() = Streamer(
    id = id.orEmpty(),
    displayName = displayName.orEmpty(),
    imageUrl = imageUrl,
    organization = organization.orEmpty(),
    initials = initials,
    state = ModerationState.fromString(state) ?: ModerationState.OnCall
)

internal fun NetworkStreamerDetails.toDomainModel(): Streamer? {
    // The result is null when there is no recording block or it has no stream URI, so a streamer
    // is only produced with a playable URL.
    val streamUrl = streamingRecording?.streamUri ?: return null
    // Unlike the StreamRecording mapping, recordingState has no fallback here and can stay null.
    return Streamer(
        id = streamer.id.orEmpty(),
        displayName = streamer.displayName.orEmpty(),
        imageUrl = streamer.imageUrl,
        organization = streamer.organization.orEmpty(),
        initials = streamer.initials,
        state = ModerationState.fromString(streamer.state) ?: ModerationState.OnCall,
        url = streamUrl,
        recordingState = StreamingRecordingState.fromString(streamingRecording.recordingStatus),
        cookie = cookie
    )
}

/**
 * An unparseable or missing status defaults to Done.
 */
internal fun NetworkStreamingRecording.toDomainModel() = StreamRecording(
    streamUri = streamUri,
    recordingStatus = StreamingRecordingState.fromString(recordingStatus) ?: StreamingRecordingState.Done
)

/**
 * Null request or waiting lists become empty lists.
 */
internal fun NetworkRoomState.toDomainModel() = RoomState(
    totalStreamers = totalStreamers,
    streamerRequests = streamerModerationRequests?.toStreamerList() ?: emptyList(),
    pstnParticipants = waitingParticipants?.map { it.toDomainModel() } ?: emptyList()
)

/**
 * The name falls back in order: displayName, then the phone number's display form, then an empty
 * string.
 */
internal fun NetworkPstnUser.toDomainModel(): WaitingPstnUser {
    return WaitingPstnUser(
        id = id,
        displayName = displayName ?: phoneNumber?.displayPhoneNumber ?: ""
    )
}

/**
 * mutingRemotes is the negation of isRemoteMutePermitted. The two lock-permission fields are
 * filled from the remote mute and unmute permissions.
 */
internal fun NetworkCall.toDomainModel() = Call(
    id = id,
    cohosts = cohosts ?: emptyList(),
    endDate = endDate,
    isFull = isFull,
    isLocked = isLocked,
    isMuteAll = isMutingAll,
    isRecording = isRecording,
    isVoiceAIEnabled = isVoiceaiEnabled,
    hasChat = hasChat,
    hasRecordings = hasRecordings,
    participants = participants?.map { it.toDomainModel() } ?: emptyList(),
    startDate = startDate,
    title = title.orEmpty(),
    durationMinutes = durationMinutes,
    uniqueRoomId = uniqueRoomName,
    roomLockPermitted = isRemoteMutePermitted,
    roomUnLockPermitted = isRemoteUnmutePermitted,
    mutingRemotes = !isRemoteMutePermitted,
    isScreenShareAvailable = isScreensharePermitted,
    activeMiro = activeMiroboard?.toDomainModel(),
    meetingId = meetingId,
    isMuteHoldMusic = mutingHoldMusic,
    organizerId = organizerId,
    state = state,
    scheduledData = scheduledData,
    teamMemberIsCohost = teamMemberIsCohost
)

/**
 * Arguments are positional, so their order must match MiroBoard's constructor parameters.
 */
private fun NetworkMiroBoard.toDomainModel() = MiroBoard(
    id,
    accessLink,
    accessLinkPolicy,
    boardId,
    boardType,
    callId,
    participantId,
)

/**
 * A missing participant or sip block yields empty strings. isUpswitched is true only when the
 * participant carries upswitchedToDevice.
 */
internal fun NetworkCallInfoResponse.toDomainModel() = CallInfoResponse(
    accessKey = participant?.accessKey ?: "",
    isUpswitched = participant?.upswitchedToDevice != null,
    callConfig = SipCredentials(
        username = sip?.username ?: "",
        password = sip?.password ?: "",
        authorization = sip?.headers,
    ),
    phoneNumber = sip?.did ?: ""
)

internal fun NetworkAllSipConfig.toDomainModel() = BootstrapSipConfig(
    domainName = sip.domain,
    servicePort = sip.port?.toInt() ?: 5061,
    webSocketURL = sip.realms.getOrNull(0)?.wsUri?.replace("wss://", "") ?: "",
    stunServers = webrtcSettings.stunServers?.map { it } ?: mutableListOf(),
    turnAuthDetail = webrtcSettings.turnServers?.map { Gson().toJson(it) } ?: mutableListOf(),
    transportType = sip.sipTransportType ?: "tls",
    forceTurn = webrtcSettings.forceTurn ?: false
)

/**
 * Organization takes priority. Otherwise each space-separated word of the city is capitalized with
 * the default locale, and the upper-cased region is appended. For example, city "san jose" and
 * region "ca" give "San Jose, CA", and a null region gives "San Jose, ".
 */
internal fun NetworkParticipant.detailsString(): String? {
    return if (organization.isNullOrEmpty()) {
        if (city.isNullOrEmpty()) {
            null
        } else {
            val array = city.split(" ").toTypedArray()
            array.joinToString(" ") { string -> string.capitalize(Locale.getDefault()) }.trim().toString() + ", " + region.orEmpty().uppercase()
        }
    } else {
        organization
    }
}

/**
 * The match ignores case, so "People" or "PEOPLE" return true. A null or any other value returns
 * false.
 */
internal fun NetworkParticipant.getCameraTrackingMode() = when (cameraTrackingMode?.lowercase()) {
    "people" -> true
    else -> false
}

/**
 * A non-empty imageUrl gets "=s200" appended. A map image is used only when there are no initials:
 * "https:" is prefixed to it, and zoom and a 200x200 size are appended.
 */
internal fun NetworkParticipant.getProfilePicUrl(): String? {
    if (imageUrl.isNullOrEmpty().not()) {
        return imageUrl.plus("=s200")
    }
    return if (initials.isNullOrEmpty() && mapImageUrl.isNullOrEmpty().not()) {
        "https:${mapImageUrl}" + "&zoom=8&size=200x200".replace(" ", "%20")
    } else {
        null
    }
}

internal fun NetworkStreamer.toPusherModel() = StreamerPusherModel(
    streamer = Streamer(
        id = id.orEmpty(),
        displayName = displayName.orEmpty(),
        imageUrl = imageUrl,
        organization = organization.orEmpty(),
        initials = initials,
        state = ModerationState.fromString(state) ?: ModerationState.OnCall
    ),
    totalCount = totalStreamers
)

// Keeps only the streamers whose hand is raised.
private fun List<NetworkStreamer>.toStreamerList(): List<Streamer> {
    val result = mutableListOf<Streamer>()
    for (streamer in this) {
        // Entries whose parsed state is not HandRaised hit continue and are skipped, and the
        // survivors keep their input order.
        val newStreamer = streamer.takeIf {
            ModerationState.fromString(it.state) == ModerationState.HandRaised
        }?.toDomainModel() ?: continue
        result.add(newStreamer)
    }
    return result
}
