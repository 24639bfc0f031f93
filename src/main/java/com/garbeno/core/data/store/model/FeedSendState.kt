/*
 * Models the send state of a feed item. fromString turns raw state strings into Sent, Sending or
 * Failed, and Failed carries one of the reason constants below.
 */
package com.garbeno.core.data.store.model

sealed class FeedSendState {
    object Sent : FeedSendState()
    object Sending : FeedSendState()
    data class Failed(val reason: String) : FeedSendState()

    companion object {
        const val ERROR_SMS_BILLING_NOT_ENOUGH_CREDITS = "error_sms_billing_not_enough_credits_for_outbound"
        const val ERROR_COMPANY_UNREGISTER_SMS_DISABLED = "COMPANY_UNREGISTER_SMS_DISABLED"
        const val ERROR_NO_REASON = "error_no_reason"

        /**
         * Null or unknown input falls through to Sent. For example, "no_credits" gives Failed with
         * the billing constant, not the raw input string.
         */
        fun fromString(state: String?): FeedSendState = when (state) {
            "sending" -> Sending
            "no_credits" -> Failed(ERROR_SMS_BILLING_NOT_ENOUGH_CREDITS)
            "company_unregister_sms_disabled" -> Failed(ERROR_COMPANY_UNREGISTER_SMS_DISABLED)
            "failed" -> Failed(ERROR_NO_REASON)
            else -> Sent
        }
    }
}
