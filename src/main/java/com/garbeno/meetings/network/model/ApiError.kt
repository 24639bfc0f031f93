/*
 * Error carried by ApiResult.Failure: an optional HTTP status plus a message text.
 */
package com.garbeno.meetings.network.model

data class ApiError(
    val code: Int? = null,
    val message: String
) {
    /**
     * Known message strings that callers can compare against an ApiError message. Some are error
     * identifiers and some are literal text such as a host lookup failure.
     */
    companion object {
        const val INVALID_CREDENTIALS = "InvalidCredentials"
        const val INTUNE_CLIENT_ERROR = "Intune: Client Error"
        const val PASSWORD_LENGTH = "PasswordLength"
        const val EMAIL_PASSWORD_EXISTS = "EmailPasswordExists"
        const val EMAIL_CONFLICT = "EmailConflict"
        const val INVALID_PHONE_NUMBER = "InvalidPhoneNumber"
        const val USERNAME_UNAVAILABLE = "UsernameUnavailable"
        const val EDIT_PAST_CONFERENCE = "PastConferenceEdit"
        const val NO_ADDRESS_ASSOCIATED_WITH_HOSTNAME = "No address associated with hostname"
        const val USER_DOES_NOT_EXIST = "UserDoesNotExist"
    }
}
