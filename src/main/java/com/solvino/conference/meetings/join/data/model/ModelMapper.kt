/*
 * Converts network responses for rooms and unique meetings into domain models. Unique meetings are
 * copied field by field. A room passes through the private getOrganizer helper, which merges the
 * room's organizer and settings into one Organizer, fills defaults where values are missing and
 * formats access numbers for display. The functions keep no state.
 */
package com.solvino.conference.meetings.join.data.model

import android.telephony.PhoneNumberUtils
import com.solvino.conference.meetings.join.network.model.NetworkRoom
import com.solvino.conference.meetings.join.network.model.NetworkUniqueMeeting
import phonenumber.primaryAccessNumber
import java.util.Locale

/**
 * isHugeMeeting is true only when settings exist and meetingType is exactly "huge_meeting"; null
 * settings give false.
 */
fun NetworkRoom.toDomainModel(): Room {
    return Room(
        authRequired = authRequired,
        displayPin = displayPin,
        meetingId = meetingId,
        organizer = getOrganizer(),
        isHugeMeeting = settings?.meetingType == "huge_meeting",
    )
}

fun NetworkUniqueMeeting.toDomainModel(): UniqueMeeting {
    return UniqueMeeting(
        displayNumber = displayNumber,
        meetingId = meetingId,
        organizerPin = organizerPin,
        participantPin = participantPin,
        roomPath = roomPath,
        sipUri = sipUri,
    )
}

/**
 * With a null organizer or null settings, strings default to empty and flags to false, except
 * chatEnabled, which defaults to true.
 */
private fun NetworkRoom.getOrganizer(): Organizer {
    val org = this.organizer
    val orgId = org?.id ?: ""
    val organizerDisplayName = org?.displayName ?: ""
    val organizerFirstName = org?.firstName ?: ""
    val organizerImageUrl = org?.imageUrl
    val organizerInitials = org?.initials
    val settingsRoom = this.settings
    val canEnableVoiceAi = settingsRoom?.canEnableVoiceai ?: false
    val canEnableRecording = settingsRoom?.canEnableRecording ?: false
    val chatEnabled = settingsRoom?.chatEnabled ?: true
    val enableCoHost = settingsRoom?.enableCohost ?: false
    val isRemoteUnmuteEnabled = settingsRoom?.isRemoteUnmuteSettingEnabled ?: false
    // For example, both "room/abc" and "/room/abc" become "abc"; a path with neither prefix is
    // left unchanged.
    val prefix = if (path.startsWith("room/")) "room/" else "/room/"
    val roomPath = path.removePrefix(prefix)
    // isPrivate is read from freeTimeout, not from a separate privacy setting.
    val isPrivate = settingsRoom?.freeTimeout ?: false
    val personalPin = displayPin ?: ""
    // True only when displayPin is non-null and not empty, so "" gives false.
    val personalPinDisplayEnabled = displayPin?.isNotEmpty() ?: false
    // joinFirstIsEnabled comes from proAccount.
    val joinFirstIsEnabled = settingsRoom?.proAccount ?: false
    val muteHoldForHost = settingsRoom?.muteHoldMusicForOrganizer ?: false
    val holdMusicName = settingsRoom?.holdMusic
    val socketAddress = sipUri
    val muteHoldMusicEnabled = muteHoldForHost
    val holdMusicUrl = holdMusicName
    val firstName = organizerFirstName
    val personalPin1 = personalPin
    val personalPinDisplayEnabled1 = personalPinDisplayEnabled
    val joinFirstIsEnabled1 = joinFirstIsEnabled
    val isPrivate1 = isPrivate
    val roomPath1 = roomPath
    val name = organizerDisplayName
    val organizerPhoto = organizerImageUrl
    // Second public access number, formatted for display
    val formattedNumber = settingsRoom?.accessNumbers
        ?.filter {
            // The status check ignores case, so "PUBLIC" also matches. With fewer than two public
            // numbers, getOrNull(1) yields null and no number is shown.
            it.didStatus?.lowercase(Locale.ROOT) == "public"
        }?.getOrNull(1)?.let {
            // The server's display string wins. If formatting throws, the raw phone number is used
            // instead.
            it.displayPhoneNumber ?: try {
                PhoneNumberUtils.formatNumber(it.phoneNumber)
            } catch (e: Exception) {
                it.phoneNumber
            }
        }
    // Formatted the same way as the number above, but for the primary number; the result is empty
    // when no primary number is found.
    val estPhoneNumber = settingsRoom?.accessNumbers.primaryAccessNumber()?.let {
        it.displayPhoneNumber ?: try {
            PhoneNumberUtils.formatNumber(it.phoneNumber)
        } catch (e: Exception) {
            it.phoneNumber
        }
    } ?: ""
    // Keeps the primary number unformatted, unlike estPhoneNumber.
    val accessibleNumber = settingsRoom?.accessNumbers?.primaryAccessNumber()?.phoneNumber ?: ""
    val organizerName = org?.organization ?: ""
    return Organizer(
        id = orgId,
        name = name,
        firstName = firstName,
        photo = organizerPhoto,
        initials = organizerInitials,
        organizerName = organizerName,
        estPhoneNumber = estPhoneNumber,
        formattedAnotherNumber = formattedNumber,
        accessibleNumber = accessibleNumber,
        socketAddress = socketAddress,
        chatEnabled = chatEnabled,
        enableCoHost = enableCoHost,
        canRecord = canEnableRecording,
        isHugeMeeting = settingsRoom?.meetingType == "huge_meeting",
        isRemoteUnmuteEnabled = isRemoteUnmuteEnabled,
        muteHoldMusicEnabled = muteHoldMusicEnabled,
        holdMusicUrl = holdMusicUrl,
        slug = roomPath1,
        personalPin = personalPin1,
        isPersonalPinDisplayEnabled = personalPinDisplayEnabled1,
        isVoiceAiEnabled = canEnableVoiceAi,
        joinFirstIsEnabled = joinFirstIsEnabled1,
        isPrivate = isPrivate1,
    )
}
