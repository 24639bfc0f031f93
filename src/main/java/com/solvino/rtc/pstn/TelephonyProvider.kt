package com.solvino.rtc.pstn

import com.solvino.model.PhoneNumber
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

// Provides access to the data we can collect using the TelephonyManager on the account.
interface TelephonyProvider {
  /**
   * Null when the device number is unavailable or rejected.
   */
  val phoneNumber: PhoneNumber?
  fun hasSimCard(): Boolean
  val phoneNumberUtil: PhoneNumberUtil
}

// numbers to ignore from the device.
val SHARED_NUMBERS = arrayListOf(
  "+4917600000000",
  "+15555215554",
  "+15555215556"
)
