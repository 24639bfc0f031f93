/*
 * Pairs a stored user record and its detail lists with the user's operator groups, optional
 * coaching teams and optional working hours, and flattens the whole bundle into the network User
 * model. The conversion reads nearly every field straight from userWithDetails.user. Nested store
 * types go through their own asNetworkModel or asNetworkUserDevice helpers. Licenses and recent
 * search terms come from the caller rather than from this holder. Working hours arrive as one
 * keyed data value and are split into a separate field for each weekday.
 */
package com.garbeno.core.data.store.model

import com.garbeno.core.data.network.model.DidDetail
import com.garbeno.core.data.network.model.PhoneDetail
import com.garbeno.core.data.network.model.Plan

import ui.a_2

/**
 * Only operatorGroups is required, while coachingTeams and workingHours may be null, and that null
 * carries into the output. A missing coachingTeams list gives a null coachingTeams rather than an
 * empty list. A missing workingHours, or one whose data is null, leaves all seven weekday hour
 * fields null. An empty operatorGroups list still maps to an empty list, and a null userDevice or
 * groupDetails gives a null userDevice or userGroups.
 */
data class UserWithDetailsAndGroups(
    val userWithDetails: UserWithDetails,
    val operatorGroups: List<Group>,
    val coachingTeams: List<Group>?,
    val workingHours: WorkingHours?,
) {

    /**
     * Builds the User by argument name, except for two bare null arguments that fill the
     * constructor parameters at their own positions; snoozeStartTime and subscription are also
     * always null. A null companyId becomes -1L. Each DID and directory entry becomes a DidDetail
     * with a null areaCode or label replaced by an empty string, and its number passed in both the
     * fourth and last positions. Weekday hours are read with keys such as "monday_hours". The plan
     * is rebuilt from four flat user fields, and flags and search terms are reduced to their flag
     * and term values.
     */
    fun asNetworkModel(
        licenses: List<License>,
        recentSearchTerms: a_2<RecentSearchTerm>,
    ): com.garbeno.core.data.network.model.User = com.garbeno.core.data.network.model.User(
        abbr = userWithDetails.user.abbr,
        adminCallRecording = userWithDetails.user.adminCallRecording,
        adminCallRecordingOverride = userWithDetails.user.adminCallRecordingOverride,
        allowCallai = userWithDetails.user.allowCallai,
        autodialerEnabled = userWithDetails.user.autodialerEnabled,
        avatarType = userWithDetails.user.avatarType,
        callerId = userWithDetails.user.callerId,
        canRecord = userWithDetails.user.canRecord,
        canSms = userWithDetails.user.canSms,
        coaching = userWithDetails.user.coaching,
        coachingTeams = coachingTeams?.map(Group::asNetworkModel),
        companyId = userWithDetails.user.companyId ?: -1L,
        connectedEndpoint = userWithDetails.user.connectedEndpoint,
        country = userWithDetails.user.country,
        dateFirstLogin = userWithDetails.user.dateFirstLogin,
        dateModified = userWithDetails.user.dateModified,
        dialString = userWithDetails.user.dialString,
        dids = userWithDetails.user.dids.toList(),
        didDetails = userWithDetails.didDetails
            .map { DidDetail(
                it.areaCode ?: "",
                it.country,
                it.display,
                it.number,
                it.isTollfree,
                it.label ?: "",
                it.labelEdited,
                it.number) },
        secondaryPhones = userWithDetails.user.directoryPhones.toList(),
        directoryDetails = userWithDetails.directoryPhones
            .map { DidDetail(
                it.areaCode ?: "",
                it.country,
                it.display,
                it.number,
                it.isTollfree,
                it.label ?: "",
                it.labelEdited,
                it.number) },
        displayCallerId = userWithDetails.user.displayCallerId,
        displayName = userWithDetails.user.displayName,
        displayPrimaryFax = userWithDetails.user.displayPrimaryFax,
        displayPrimaryPhone = userWithDetails.user.displayPrimaryPhone,
        displayUberPhone = userWithDetails.user.displayUberPhone,
        displaySolvinoNumber = userWithDetails.user.displaySolvinoNumber,
        dutyStatusReason = userWithDetails.user.dutyStatusReason,
        doNotDisturb = userWithDetails.user.doNotDisturb,
        emails = userWithDetails.user.emails,
        experiments = userWithDetails.user.experiments,
        extension = userWithDetails.user.extension,
        firstName = userWithDetails.user.firstName,
        flags = userWithDetails.flags.map(UserFlag::flag),
        null,
        forwardContactKey = userWithDetails.user.forwardContactKey,
        fridayHours = workingHours?.data?.get("friday_hours"),
        userGroups = userWithDetails.user.groupDetails?.map(GroupDetails::asNetworkModel),
        hasCallai = userWithDetails.user.hasCallai,
        isPersonalWorkingHoursOn = userWithDetails.user.isPersonalWorkingHoursOn,
        id = userWithDetails.user.id,
        imageUrl = userWithDetails.user.imageUrl,
        internationalCallingDisabled = userWithDetails.user.internationalCallingDisabled,
        isAdmin = userWithDetails.user.isAdmin,
        isAvailable = userWithDetails.user.isAvailable,
        isBetaTester = userWithDetails.user.isBetaTester,
        isCallCenterOperator = userWithDetails.user.isCallCenterOperator,
        isDialpadistan = userWithDetails.user.isDialpadistan,
        isFree = userWithDetails.user.isFree,
        isGoogleAdmin = userWithDetails.user.isGoogleAdmin,
        isManaging = userWithDetails.user.isManaging,
        isMicrosoftAdmin = userWithDetails.user.isMicrosoftAdmin,
        isOnDuty = userWithDetails.user.isOnDuty,
        isOnline = userWithDetails.user.isOnline,
        isOperator = userWithDetails.user.isOperator,
        isRegionalAdmin = userWithDetails.user.isRegionalAdmin,
        isSuperAdmin = userWithDetails.user.isSuperAdmin,
        ivrLanguage = userWithDetails.user.ivrLanguage,
        jobTitle = userWithDetails.user.jobTitle,
        key = userWithDetails.user.key,
        language = userWithDetails.user.language,
        lastName = userWithDetails.user.lastName,
        licenses = licenses.map(License::asNetworkModel),
        locale = userWithDetails.user.locale,
        location = userWithDetails.user.location,
        mondayHours = workingHours?.data?.get("monday_hours"),
        muted = userWithDetails.user.muted,
        name = userWithDetails.user.name,
        noAnswerAction = userWithDetails.user.noAnswerAction,
        officeId = userWithDetails.user.officeId,
        officeKey = userWithDetails.user.officeKey,
        onDutyStatus = userWithDetails.user.onDutyStatus,
        operatorGroups = operatorGroups.map(Group::asNetworkModel),
        phones = userWithDetails.user.phones.toList(),
        phoneDetails = userWithDetails.phoneDetails.map { PhoneDetail(it.country, it.display, it.label, it.labelEdited, it.messages_notification, it.number) },
        pin = userWithDetails.user.pin,
        plan = Plan(
            canTransferInternational = userWithDetails.user.canTransferInternational,
            externalTransferEnabled = userWithDetails.user.externalTransferEnabled,
            outboundTransferEnabled = userWithDetails.user.outboundTransferEnabled,
            planState = userWithDetails.user.planState
        ),
        presence = userWithDetails.user.presence,
        primaryEmail = userWithDetails.user.primaryEmail,
        primaryFax = userWithDetails.user.primaryFax,
        primaryPhone = userWithDetails.user.primaryPhone,
        recentSearchTerms = recentSearchTerms.map { it.term },
        ringSeconds = userWithDetails.user.ringSeconds,
        ringSettings = userWithDetails.user.ringSettings,
        saturdayHours = workingHours?.data?.get("saturday_hours"),
        shortKey = userWithDetails.user.shortKey,
        snoozeDuration = userWithDetails.user.snoozeDuration,
        snoozeEndTime = userWithDetails.user.snoozeEndTime,
        snoozeStartTime = null,
        shortName = userWithDetails.user.shortName,
        state = userWithDetails.user.state,
        subscription = null,
        sundayHours = workingHours?.data?.get("sunday_hours"),
        theme = userWithDetails.user.theme,
        timezone = userWithDetails.user.timezone,
        thursdayHours = workingHours?.data?.get("thursday_hours"),
        tuesdayHours = workingHours?.data?.get("tuesday_hours"),
        null,
        userDevice = userWithDetails.user.userDevice?.asNetworkUserDevice(),
        uberPhone = userWithDetails.user.uberPhone,
        solvinoId = userWithDetails.user.solvinoId,
        solvinoLineType =  userWithDetails.user.solvinoLineType,
        solvinoNumber = userWithDetails.user.solvinoNumber,
        solvinoPin = userWithDetails.user.solvinoPin,
        solvinoTosAccepted = userWithDetails.user.solvinoTosAccepted,
        solvinoUrl = userWithDetails.user.solvinoUrl,
        userId = userWithDetails.user.userId,
        userPin = userWithDetails.user.userPin,
        wednesdayHours = workingHours?.data?.get("wednesday_hours")
    )
}
