/*
 * Dagger Factory that obtains a TelephonyProvider from the TelephonyModule singleton, passing it
 * the SolviNo application and a PhoneNumberUtil taken from providers given to the constructor. get
 * resolves both providers on each call and delegates to the static getTelephonyProvider, which can
 * also be called directly with resolved values.
 */
package com.solvino.rtc.pstn;

import com.solvino.SolviNo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import javax.inject.Provider;

public final class TelephonyModule_GetTelephonyProviderFactory implements Factory<TelephonyProvider> {
  private final Provider<SolviNo> applicationProvider;
  private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  public TelephonyModule_GetTelephonyProviderFactory(
      Provider<SolviNo> applicationProvider, Provider<PhoneNumberUtil> phoneNumberUtilProvider) {  
    this.applicationProvider = applicationProvider;
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
  }

  @Override
  public TelephonyProvider get() {  
    return getTelephonyProvider(applicationProvider.get(), phoneNumberUtilProvider.get());
  }

  public static TelephonyModule_GetTelephonyProviderFactory create(
      Provider<SolviNo> applicationProvider, Provider<PhoneNumberUtil> phoneNumberUtilProvider) {  
    return new TelephonyModule_GetTelephonyProviderFactory(applicationProvider, phoneNumberUtilProvider);
  }

  /** Proxies {@link TelephonyModule#getTelephonyProvider(SolviNo, PhoneNumberUtil)}. */
  public static TelephonyProvider getTelephonyProvider(SolviNo application, PhoneNumberUtil phoneNumberUtil) {  
    // checkNotNull turns a null result from the module into a NullPointerException carrying this
    // message instead of returning null.
    return Preconditions.checkNotNull(
        TelephonyModule.INSTANCE.getTelephonyProvider(application, phoneNumberUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
