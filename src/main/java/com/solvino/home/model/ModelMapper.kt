/*
 * Converts a User, plus optional settings and verified phone number, into the CurrentUser model.
 * Null initials and organization become empty strings, and unique meeting IDs are on only when
 * both supported and enabled. preferEasIntro is true only when settings are given and
 * accessToRecording equals "organizer_only"; null settings give false.
 */
package com.solvino.home.model

import com.solvino.conference.meetings.domain.model.CurrentUser
import com.solvino.model.User
import com.solvino.model.UserSettings
import com.solvino.model.getRegionCode
import io.michaelrocks.libphonenumber.android.NumberParseException

/** Mappers between different models */
internal fun User.toCurrentUser(
  settings: UserSettings? = null,
  verifiedPhoneNumber: String? = null,
): CurrentUser {
  return CurrentUser(
    id = id,
    initials = initials ?: "",
    name = displayName,
    roomUrl = roomPath,
    regionCode =
      try {
        // getRegionCode can throw NumberParseException for an access number it cannot parse;
        // catching it leaves regionCode null.
        accessNumber?.getRegionCode()
      } catch (e: NumberParseException) {
        null
      },
    verifiedPhoneNumber = verifiedPhoneNumber,
    organization = organization ?: "",
    isValidUser = isValid,
    isProUser = isPro,
    freeTimeout = freeTimeout,
    isUniqueMeetingIdEnabled = isUniqueMeetingSupported && enableUniqueMeeting,
    otelEnabled = isOtelEnabled,
    callaiRecapDisabled = isCallaiRecapDisabled,
    preferEasIntro = settings?.accessToRecording == "organizer_only",
  )
}
