/*
 * Turns raw SMS error strings into enum constants, with UNKNOWN as the fallback when the string is
 * null or not listed.
 */
package com.garbeno.core.domain.model

/**
 * Reason for why a sms send failed or is not allowed to be sent.
 */
enum class ContactSmsErrorDetails(val stringValue: String) {
    /**
     * Constant names differ from their wire strings, so parse with fromString rather than valueOf.
     */
    SMS_OWNER_NOT_ENOUGH_CREDITS("OWNER_NOT_ENOUGH_CREDITS"),
    SMS_INVALID_NUMBER("INVALID_NUMBER"),
    SMS_IS_ROOM("CONTACT_IS_ROOM"),
    SMS_STAFF_CONTACT("STAFF_CONTACT"),
    SMS_OWNER_NOT_LOCAL("OWNER_NOT_LOCAL"),
    SMS_OWNER_DID_NOT_LOCAL("OWNER_DID_NOT_LOCAL"),
    SMS_MISSING_NUMBER("CONTACT_MISSING_NUMBER"),
    SMS_NOT_IN_CONTACT_GROUP("NOT_IN_CONTACT_GROUP"),
    SMS_NOT_IN_FREE_COMPANY("NOT_IN_FREE_COMPANY"),
    SMS_OWNER_NO_INTERNATIONAL_MESSAGING("OWNER_NO_INTERNATIONAL_MESSAGING"),
    SMS_CONTACT_INTL_GROUP("CONTACT_INTL_GROUP"),
    SMS_OWNER_FREE_USER("OWNER_FREE_USER"),
    CALLER_ID_BLOCKED("CALLER_ID_BLOCKED"),
    COMPANY_UNREGISTER_SMS_DISABLED("COMPANY_UNREGISTER_SMS_DISABLED"),
    CONTACT_OPTED_OUT("CONTACT_OPTED_OUT"),
    MESSAGING_DISABLED("MESSAGING_DISABLED"),
    UNREGISTERED_A2P_NOT_ALLOWED("UNREGISTERED_A2P_NOT_ALLOWED"),
    OWNER_NOT_IN_SMS_EXPERIMENT("OWNER_NOT_IN_SMS_EXPERIMENT"),
    CONTACT_MESSAGING_DISABLED("CONTACT_MESSAGING_DISABLED"),
    UNKNOWN("");

    companion object {
        /**
         * Built once from every entry, keyed by stringValue; all stringValues are distinct, so no
         * entry overwrites another.
         */
        private val map = entries.associateBy { it.stringValue }

        /**
         * The lookup is exact and case-sensitive, so "invalid_number" returns UNKNOWN, and null
         * also returns UNKNOWN because no key is null.
         */
        fun fromString(value: String?): ContactSmsErrorDetails {
            return map[value] ?: UNKNOWN
        }
    }
}
