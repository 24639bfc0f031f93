/*
 * Holds a flat stored record of a user and converts it into three other shapes: the domain user
 * model, a feed contact entry, and a device configuration. The domain conversion fills nullable
 * stored values with defaults and turns seconds and epoch millis into Duration and Instant. It
 * also derives the region, call location, group map and this user's own flags. Callers that want
 * flags attached must pass the full flag list, which is filtered to this user's key during
 * conversion.
 */
package com.garbeno.core.data.store.model

import com.garbeno.core.domain.model.AvatarType
import com.garbeno.core.domain.model.ContactType
import com.garbeno.core.domain.model.OnDutyStatus
import com.garbeno.core.domain.model.Presence
import com.garbeno.core.domain.model.UserDeviceConfiguration
import com.garbeno.core.domain.model.User as UserModel
import com.garbeno.common.logging.Logger2
import java.time.Instant
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Immutable snapshot in which nullable properties stay null. They get defaults only inside the
 * conversion methods, so a missing value and an explicit false can still be told apart in this
 * record.
 */
data class User(
    val abbr: String,
    val adminCallRecording: Boolean?,
    val adminCallRecordingOverride: Boolean?,
    val allowCallai: Boolean,
    val autodialerEnabled: Boolean,
    val avatarType: String?,
    val callerId: String?,
    val canRecord: Boolean,
    val canSms: Boolean,
    val canTransferInternational: Boolean,
    val coaching: Boolean?,
    val companyId: Long?,
    val connectedEndpoint: String?,
    val country: String,
    val dateFirstLogin: Long?,
    val dateModified: Long?,
    val dialString: String?,
    val dids: Set<String>,
    val directoryPhones: Set<String>,
    val displayCallerId: String?,
    val displayName: String?,
    val displayPrimaryFax: String?,
    val displayPrimaryPhone: String?,
    val displayUberPhone: String?,
    val displaySolvinoNumber: String?,
    val doNotDisturb: Boolean,
    val dutyStatusReason: String?,
    val emails: List<String>,
    val experiments: List<String>,
    val externalTransferEnabled: Boolean,
    val extension: String?,
    val firstName: String?,
    val forwardContactKey: String?,
    val groupDetails: List<GroupDetails>?,
    val hasCallai: Boolean,
    val id: String,
    val imageUrl: String?,
    val internationalCallingDisabled: Boolean,
    val isAdmin: Boolean?,
    val isAvailable: Boolean?,
    val isBetaTester: Boolean?,
    val isCallCenterOperator: Boolean?,
    val isDialpadistan: Boolean?,
    val isFree: Boolean?,
    val isGoogleAdmin: Boolean?,
    val isManaging: Boolean?,
    val isMicrosoftAdmin: Boolean?,
    val isOnDuty: Boolean?,
    val isOnline: Boolean?,
    val isOperator: Boolean?,
    val isPersonalWorkingHoursOn: Boolean?,
    val isRegionalAdmin: Boolean?,
    val isSuperAdmin: Boolean?,
    val ivrLanguage: String?,
    val jobTitle: String?,
    val key: String,
    val language: String?,
    val lastName: String?,
    val locale: String?,
    val location: String?,
    val muted: Boolean,
    val name: String?,
    val noAnswerAction: String?,
    val officeId: String?,
    val officeKey: String?,
    val onDutyStatus: String?,
    val outboundTransferEnabled: Boolean,
    val phones: Set<String>,
    val pin: String?,
    val planState: String?,
    val presence: String,
    val primaryFax: String?,
    val primaryEmail: String?,
    val primaryPhone: String?,
    val ringSeconds: Long?,
    val ringSettings: Long?,
    val userDevice: UserDevice?,
    val shortKey: String,
    val shortName: String?,
    val snoozeDuration: Double?,
    val snoozeEndTime: Long?,
    val state: String?,
    val statusMessage: String?,
    val timezone: String?,
    val theme: String,
    val uberPhone: String,
    val solvinoId: String?,
    val solvinoLineType: String?,
    val solvinoNumber: String?,
    val solvinoPin: String?,
    val solvinoTosAccepted: Boolean,
    val solvinoUrl: String?,
    val userId: Long,
    val userPin: Int?,
) {
    // Defaults differ by field: most missing Booleans become false, but isAvailable becomes true,
    // and companyId and lastLoginMilli become 0. lastLoginMilli is read from dateModified.
    // isAnyAdmin is true only when the Google, Microsoft or super admin value is exactly true;
    // null counts as false. A null flags list stays null rather than becoming empty. Example:
    // ringSeconds 30 becomes a 30-second Duration, and snoozeEndTime 1000 becomes an Instant one
    // second after the epoch.
    fun asDomainModel(
        appLog: Logger2,
        flags: List<UserFlag>? = null,
    ): UserModel {
        // Wraps the raw endpoint string once. It is later combined with the device username,
        // device phone number and userId to pick the call location, and a missing userDevice
        // passes nulls for the first two.
        val endpoint = ConnectedEndpoint(connectedEndpoint)
        // Falls back to the device's region when no country is stored
        val userDefaultRegion =
            country.ifEmpty { null }?.uppercase(Locale.getDefault()) ?: Locale.getDefault().country
        // Converted to a set once, so duplicate experiment names collapse. The same set serves the
        // membership check below and becomes the model's userExperiments.
        val userExperiments = experiments.toSet()
        // This single switch is passed to every group's conversion, so all of this user's groups
        // get the same access-control setting.
        val hasRecordingAccessControl = userExperiments.contains("recording_and_summary_access_control")

        // Some nullable strings (callerId, displayCallerId, displayName, imageUrl, officeKey)
        // become empty strings here, while others such as jobTitle, primaryEmail and timezone stay
        // nullable. For flags, takeIf yields a flag only when its userKey equals this record's
        // key, and mapNotNull then drops every other user's entries.
        return UserModel(
            allowCallai = allowCallai,
            avatarType = AvatarType.fromString(avatarType),
            callerIdLabel = callerId.orEmpty(),
            callLocation = endpoint.toCallLocation(
                userDevice?.username,
                userDevice?.phoneNumber,
                userId,
            ),
            canRecord = canRecord,
            canSms = canSms,
            canTransferInternational = canTransferInternational,
            coaching = coaching ?: false,
            companyId = companyId ?: 0,
            country = country,
            dateFirstLogin = dateFirstLogin,
            deviceUsername = userDevice?.username,
            devicePhoneNumber = userDevice?.phoneNumber,
            displayCallerId = displayCallerId.orEmpty(),
            displayPrimaryFax = displayPrimaryFax,
            displayName = displayName.orEmpty(),
            userDefaultRegion = userDefaultRegion,
            doNotDisturb = doNotDisturb,
            dutyStatusReason = dutyStatusReason,
            extension = extension,
            firstName = firstName,
            flags = flags?.mapNotNull { it.flag.takeIf { _ -> it.userKey == key } },
            groupDetails = groupDetails?.associate {
                // Groups are keyed by id, so if two group details share an id, associate keeps
                // only the last one. A null groupDetails list stays null.
                it.id to it.asDomainModel(
                    hasRecordingAccessControl,
                )
            },
            imageUrl = imageUrl.orEmpty(),
            isAdmin = isAdmin ?: false,
            isAvailable = isAvailable ?: true,
            isAnyAdmin = isGoogleAdmin == true || isMicrosoftAdmin == true || isSuperAdmin == true,
            isDialpadistan = isDialpadistan ?: false,
            externalTransferEnabled = externalTransferEnabled,
            isFree = isFree ?: false,
            isOnDuty = isOnDuty ?: false,
            outboundTransferEnabled = outboundTransferEnabled,
            isPersonalWorkingHoursOn = isPersonalWorkingHoursOn ?: false,
            jobTitle = jobTitle,
            key = key,
            language = language,
            lastLoginMilli = dateModified ?: 0,
            lastName = lastName,
            muted = muted,
            adminCallRecording = adminCallRecording ?: false,
            officeKey = officeKey.orEmpty(),
            onDutyStatus = onDutyStatus?.let { OnDutyStatus.fromString(it) },
            planState = planState,
            presence = Presence.fromStoreModel(presence),
            primaryFax = primaryFax,
            primaryEmail = primaryEmail,
            ringDuration = ringSeconds?.toDuration(DurationUnit.SECONDS),
            shortKey = shortKey,
            snoozeDuration = snoozeDuration?.toDuration(DurationUnit.SECONDS),
            snoozeEndTime = snoozeEndTime?.let { Instant.ofEpochMilli(it) },
            statusMessage = statusMessage,
            timezone = timezone,
            theme = theme,
            solvinoId = solvinoId,
            solvinoUrl = solvinoUrl,
            uberPhone = uberPhone,
            userExperiments = userExperiments,
            userId = userId,
        )
    }

    // Builds a compact contact tagged with the user contact type. displayName and imageUrl pass
    // through even when null, unlike in asDomainModel, where both become empty strings.
    fun asFeedItemContact(): FeedItemContact = FeedItemContact(
        name = displayName,
        userId = userId,
        imageUrl = imageUrl,
        userkey = key,
        type = ContactType.USER.stringValue,
    )

    // With no userDevice, every setting takes its default: the routing switches alwaysUseVoip,
    // carrierOnly and voipOnly become false, each notification switch becomes true, and
    // phoneNumber becomes an empty string. The notification defaults also apply when a device
    // exists but its deviceDetails is null.
    fun asUserDeviceConfiguration(): UserDeviceConfiguration = UserDeviceConfiguration(
        alwaysUseVoip = userDevice?.alwaysUseVoip ?: false,
        carrierOnly = userDevice?.carrierOnly ?: false,
        channelMessagesNotification =
        userDevice?.deviceDetails?.channelMessagesNotification ?: true,
        phoneNumber = userDevice?.phoneNumber ?: "",
        messagesNotification = userDevice?.deviceDetails?.messagesNotification ?: true,
        missedCallNotification = userDevice?.deviceDetails?.missedCallNotification ?: true,
        ringNotification = userDevice?.deviceDetails?.ringNotification ?: true,
        voicemailNotification = userDevice?.deviceDetails?.voicemailNotification ?: true,
        voipOnly = userDevice?.voipOnly ?: false,
    )
}
