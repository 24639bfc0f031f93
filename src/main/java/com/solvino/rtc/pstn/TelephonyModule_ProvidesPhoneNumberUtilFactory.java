/*
 * Dagger Factory with no parameters that asks the TelephonyModule singleton for a PhoneNumberUtil
 * on every get call. create returns one shared factory instance held in a lazily loaded nested
 * class.
 */
package com.solvino.rtc.pstn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public final class TelephonyModule_ProvidesPhoneNumberUtilFactory
    implements Factory<PhoneNumberUtil> {
  @Override
  public PhoneNumberUtil get() {  
    return providesPhoneNumberUtil();
  }

  public static TelephonyModule_ProvidesPhoneNumberUtilFactory create() {  
    return InstanceHolder.INSTANCE;
  }

  /** Proxies {@link TelephonyModule#providesPhoneNumberUtil()}. */
  public static PhoneNumberUtil providesPhoneNumberUtil() {  
    // A null from the module raises a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        TelephonyModule.INSTANCE.providesPhoneNumberUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final TelephonyModule_ProvidesPhoneNumberUtilFactory INSTANCE = new TelephonyModule_ProvidesPhoneNumberUtilFactory();
  }
}
