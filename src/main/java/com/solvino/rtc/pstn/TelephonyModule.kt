/*
 * Dagger module that supplies DeviceTelephonyProvider as the app-scoped TelephonyProvider,
 * together with the PhoneNumberUtil held statically on SolviNo.
 */
package com.solvino.rtc.pstn

import com.solvino.SolviNo
import com.solvino.di.AppScope
import dagger.Module
import dagger.Provides
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

@Module
object TelephonyModule {
  @Provides
  @AppScope
  fun getTelephonyProvider(
    application: SolviNo,
    phoneNumberUtil: PhoneNumberUtil
  ): TelephonyProvider {
    return DeviceTelephonyProvider(application, phoneNumberUtil)
  }

  /**
   * The double-bang throws if SolviNo.phoneNumberUtilInstance is still null when this is first
   * requested.
   */
  @Provides
  @AppScope
  fun providesPhoneNumberUtil(): PhoneNumberUtil =
    SolviNo.phoneNumberUtilInstance!!
}
