package com.garbeno.common.phone

/**
 * Formats a phone number for display; DisplayContact checks its result for digits only.
 */
interface PhoneNumberFormatter {
    fun format(number: String): String
}
