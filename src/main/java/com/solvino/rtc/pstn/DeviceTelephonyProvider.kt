/*
 * Reads the device's own line number from TelephonyManager and rewrites it in international form
 * using the SIM country's calling code and libphonenumber. The phoneNumber getter checks the
 * permission, queries the SIM and normalizes the raw number in makePhoneNumberFromCountry. It
 * keeps the result only if it passes length, global-number and SHARED_NUMBERS checks. An accepted
 * number is cached per instance; a rejected or failed lookup returns null and is tried again on
 * the next read.
 */
package com.solvino.rtc.pstn

import android.Manifest
import android.content.Context
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import com.garbeno.common.Logger
import com.garbeno.common.Utils
import com.solvino.di.AppScope
import com.solvino.model.PhoneNumber
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

@AppScope
class DeviceTelephonyProvider(
  private val applicationContext: Context,
  override val phoneNumberUtil: PhoneNumberUtil
) : TelephonyProvider {

  /**
   * Set only after a number passes every check, so null here means none accepted yet, and each
   * read repeats the lookup until one is.
   */
  private var cachedPhoneNumber: PhoneNumber? = null
  override val phoneNumber: PhoneNumber?
    get() {
      val cached = cachedPhoneNumber
      if (cached != null) {
        return cached
      }

      with (applicationContext) {
        if (!Utils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
          return null
        }

        try {
          val phoneManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
          val number = phoneManager.line1Number
          // Upper-cased because libphonenumber region codes are upper case; an unknown region
          // gives country code 0, which leaves the number unchanged below.
          val countryIso = phoneManager.simCountryIso.uppercase()
          val countryCode = phoneNumberUtil.getCountryCodeForRegion(countryIso)

          Logger.writeMessageToFile("line1Number = $number simCountryIso = $countryIso countryCode = $countryCode")

          val fullPhoneNumber = makePhoneNumberFromCountry(number, countryCode)

          // The length check counts the leading plus, so +123456 (seven characters) passes it.
          if (fullPhoneNumber != null &&
            fullPhoneNumber.length >= 7 &&
            PhoneNumberUtils.isGlobalPhoneNumber(fullPhoneNumber) &&
            !isSharedNumber(fullPhoneNumber)) {
            Logger.writeMessageToFile("number = $fullPhoneNumber")
            cachedPhoneNumber = PhoneNumber(fullPhoneNumber)
            return cachedPhoneNumber
          } else {
            Logger.writeMessageToFile("skipping number = $fullPhoneNumber")
          }
        } catch (ignored: Exception) {
          return null
        }
      }

      return null
    }

  override fun hasSimCard(): Boolean {
    return Utils.hasSimCard(applicationContext)
  }

  private fun makePhoneNumberFromCountry(number: String?, countryCode: Int): String? {
    var fullPhoneNumber = number
    // With code 49, 4915112345678 becomes +4915112345678 by prefixing, while 015112345678 is
    // parsed for region DE and formatted in E.164 as +4915112345678. A number that already starts
    // with +, an empty number or code 0 passes through unchanged, and a parse failure keeps the
    // raw input.
    if (!fullPhoneNumber.isNullOrEmpty() && countryCode != 0 && fullPhoneNumber[0] != '+') {
      if (fullPhoneNumber.startsWith(countryCode.toString())) {
        fullPhoneNumber = "+$fullPhoneNumber"
      } else {
        // try to format the full phone number with libphonenumber
        try {
          val region = phoneNumberUtil.getRegionCodeForCountryCode(countryCode)
          val phoneNumber = phoneNumberUtil.parse(fullPhoneNumber, region)
          fullPhoneNumber = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (ignored: NumberParseException) {
        }
      }
    }

    return fullPhoneNumber
  }

  private fun isSharedNumber(number: String): Boolean {
    return SHARED_NUMBERS.contains(number)
  }
}
