/*
 * Holds a signed-in user's profile, permissions and settings as one immutable value. It also
 * derives channel names and feature switches from it when the object is built. Most switches test
 * for exact names in experiments, two test the separate flags list, and one depends on solvinoId
 * as well. Because the derived values are class-body properties, they are left out of equals,
 * hashCode, toString and componentN, while copy() runs them again from the new arguments.
 */
package com.garbeno.core.domain.model

import com.garbeno.core.data.store.model.UserCallLocation
import java.time.Clock
import java.time.Instant
import java.time.ZonedDateTime
import java.util.TimeZone
import kotlin.time.Duration

/**
 * Only constructor parameters take part in equality, so two users with the same fields always have
 * the same derived values too.
 */
data class User(
    val allowCallAi: Boolean?,
    val avatarType: AvatarType?,
    val callerId: String,
    val callLocation: UserCallLocation,
    val canRecord: Boolean,
    val canSms: Boolean,
    val canTransferInternational: Boolean = false,
    val coaching: Boolean,
    val companyId: Long,
    val country: String,
    val dateFirstLogin: Long?,
    val deviceUsername: String?,
    val devicePhoneNumber: String?,
    val displayCallerId: String,
    val displayPrimaryFax: String?,
    val displayName: String,
    val defaultRegion: String = "",
    val doNotDisturb: Boolean,
    val dutyStatusReason: String?,
    val extension: String?,
    val firstName: String?,
    val flags: List<String>?,
    val groupDetails: Map<String, GroupDetails>?,
    val imageUrl: String,
    val isAdmin: Boolean,
    val isAvailable: Boolean,
    val isCompanyAdmin: Boolean,
    val isDialpadistan: Boolean,
    val isExternalTransferEnabled: Boolean = false,
    val isFree: Boolean,
    val isOnDuty: Boolean = false,
    val isOutboundTransferEnabled: Boolean = false,
    val isPersonalWorkingHoursOn: Boolean,
    val jobTitle: String?,
    val key: String,
    val language: String?,
    val lastModified: Long,
    val lastName: String?,
    val muted: Boolean,
    val officeCallRecordingEnabled: Boolean,
    val officeKey: String,
    val onDutyStatus: OnDutyStatus?,
    val planState: String?,
    val presence: Presence,
    val primaryFax: String?,
    val primaryEmail: String?,
    val ringDuration: Duration?,
    private val shortKey: String,
    val snoozeDuration: Duration?,
    val snoozeEndTime: Instant?,
    val statusMessage: String?,
    val timezone: String?,
    val theme: String,
    val solvinoId: String?,
    val solvinoUrl: String?,
    val uberPhone: String,
    val experiments: Set<String>,
    val userId: Long
) {
    /**
     * Private channel key: the short key with ':' replaced by '-'.
     */
    val privateChannelKey: String = shortKey.replace(':', '-')

    /**
     * User private channel
     */
    val privateChannel: String = "private-${privateChannelKey}"

    // The three names build on each other in declaration order, so this must stay below
    // privateChannel. For example, shortKey "ab:cd" gives "ab-cd", then "private-ab-cd", then
    // "private-ab-cd-update".
    val privateUpdateChannel: String = "$privateChannel-update"

    // Each switch like this is an exact, case-sensitive set lookup. An empty experiments set turns
    // every one of them off.
    val isAblyEnabled: Boolean = experiments.contains("ably")
    val isDialpadMeetingsDisabled: Boolean = experiments.contains("no_solvino")
    val isMessagingDisabled: Boolean = experiments.contains("no_messaging")
    val groupCallerIdOnUser: Boolean = experiments.contains("group_caller_id_on_user")
    val isNewTransferCallExperimentEnabled: Boolean = experiments.contains("transfer_agent_via_selected_cc")
    val isAutoEditMessagePromptEnabled: Boolean = experiments.contains("auto_edit_message")
    val isCallParkingEnabled: Boolean = experiments.contains("call_parking")
    val isCoachingTeamEnabled: Boolean = experiments.contains("coaching_team")
    val isNpsDisabled: Boolean = experiments.contains("no_nps")
    val isExternalMessagingBlocked: Boolean = experiments.contains("a2p_block_external_messaging")
    val personalWorkingHoursAuthEnabled: Boolean = experiments.contains("mobile_working_hours_auth")
    val personalWorkingHoursNoAuthEnabled: Boolean = experiments.contains("mobile_working_hours_noauth")
    val isAiRecapEnabled: Boolean = experiments.contains("callai_recap")
    // This is true when any one of the three names is present. Since "callai_recap" is among them,
    // isAiRecapEnabled being true always makes this true as well.
    val isAiRecapLegacyEnabled: Boolean = listOf(
        "callai_recap",
        "callai_summary_dialpad_gpt",
        "callai_summary_openai"
    ).any(experiments::contains)
    val isSmsDeliveryStatus: Boolean = experiments.contains("sms_delivery_status")
    val isSearchByRoleExperimentEnabled: Boolean = experiments.contains("search_role")
    val canPreviewWebLinks: Boolean = experiments.contains("link_preview")
    val isShareMessageLinkEnabled: Boolean = experiments.contains("share_message_link")
    val isRecordingAndSummaryAccessControlEnabled: Boolean = experiments.contains("recording_and_summary_access_control")
    val isTimezoneAssistantEnabled: Boolean = experiments.contains("timezone_assistant")
    val isTractorSupplyExperimentEnabled: Boolean = experiments.contains("tractor_supply_store")
    val isSearchEaPairingEnabled = experiments.contains("search_ea_pairing")
    val isSearchFilterFromEnabled = experiments.contains("search_filter_from")
    val isSearchFilterWithEnabled = experiments.contains("search_filter_with")
    val isSearchChannelMessageEnabled = experiments.contains("search_channel_message")
    val isMmsForGroupsEnabled = experiments.contains("mms_for_groups")
    val isMobileJanusEnabled = experiments.contains("mobile_janus")
    val isNewMentionMessageInputEnabled = experiments.contains("new_message_input")
    val isCallCenterAgentRnaRejectEnabled = experiments.contains("call_center_agent_rna_reject")
    val isCallCenterLoginLogoutEnabled = experiments.contains("call_center_login_logout")
    val isInternalTransferOnlyExperimentEnabled = experiments.contains("internal_transfer_only")
    val isCallRatingDisabled = experiments.contains("no_call_ratings")
    val isBulkSmsEnabled = experiments.contains("bulk_sms")
    val isMessageRemindersEnabled = experiments.contains("message_reminders")
    // These two read flags rather than experiments, so a name placed in experiments has no effect
    // on them.
    val isVerboseFlagSet = checkFlag(FLAG_VERBOSE)
    val isTraceRtcLoggingFlagSet = checkFlag(FLAG_TRACE_RTC_LOGGING)

    // DM needs an solvino id and meetings not disabled
    val isDmEnabledForUser: Boolean = (solvinoId != null && !isDialpadMeetingsDisabled)
    // Unlike the other switches, this one is on by default. It is true for an empty experiments
    // set and turns off only when the opt-out name is present.
    val isPusherEnabled: Boolean = !experiments.contains("pusher_opt_out")

    val isDirectReplyEnabled = experiments.contains("direct_reply")
    val isRecordingsExportEnabled = experiments.contains("recordings_export")
    val isChannelSorting = experiments.contains("channel_sorting")
    val isQuickReplyEnabled = experiments.contains("personal_quick_reply")
    val isColouredCountBadge = experiments.contains("coloured_count_badge")

    // A null flags list is treated like an empty one, so every flag check then returns false
    // instead of throwing.
    private fun checkFlag(flag: String): Boolean = flags?.contains(flag) ?: false

    /**
     * Returns current date and time based on user's time zone setting, or the clock's zone when
     * none is set.
     */
    fun getLocalZonedDateTime(clock: Clock): ZonedDateTime =
        clock.instant().atZone(timezone?.let { TimeZone.getTimeZone(it).toZoneId() } ?: clock.zone)

    // The flag names are compile-time constants that checkFlag matches exactly against the entries
    // in flags.
    companion object {
        private const val FLAG_VERBOSE = "verbose"
        private const val FLAG_TRACE_RTC_LOGGING = "trace_rtc_logging"
    }
}
