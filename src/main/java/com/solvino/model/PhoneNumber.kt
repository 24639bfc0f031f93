/*
 * Adds PhoneNumber helpers: a region code from the shared utility, display text reduced to digits,
 * and a case-insensitive public check.
 */
package com.solvino.model

import com.solvino.SolviNo
import io.michaelrocks.libphonenumber.android.NumberParseException
import java.util.regex.Pattern

val PhoneNumber.regionCode: String
	@Throws(NumberParseException::class)
	get() {

		var e164Actual = actual
		// Adds a leading plus unless one is already first, so "15551234567" becomes
		// "+15551234567".
		if (0 != actual.indexOf("+"))
		{
			e164Actual = "+$actual"
		}

		val phoneNumberUtil = SolviNo.phoneNumberUtil
		val phoneNumber = phoneNumberUtil?.o(e164Actual)

		// Throws unless the shared utility exists and accepts the parsed number.
		return if (phoneNumberUtil == null || !phoneNumberUtil.j(phoneNumber)) {
			throw NumberParseException(NumberParseException.ErrorType.INVALID_COUNTRY_CODE, "Invalid E.164 Phone Number")
		} else {
			phoneNumberUtil.h(phoneNumber)
		}
	}

val PhoneNumber.digitsOnly: String
	get() {
		val s = display
		val nonDigits = Pattern.compile("\\D+")
		val m = nonDigits.matcher(s)
		return m.replaceAll("")
	}

fun PhoneNumber.isPublic(): Boolean = didStatus.equals("public", true)
