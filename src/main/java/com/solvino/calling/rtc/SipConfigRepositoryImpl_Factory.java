/*
 * Builds `SipConfigRepositoryImpl` objects from five injected providers. The instance `get()` asks
 * each provider for a value, in constructor order, and hands the five values to `newInstance`. The
 * static `create` wraps the constructor, and `newInstance` wraps the repository constructor.
 */
package com.solvino.calling.rtc;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.google.gson.Gson;

import remoteconfig.RcValueGetter;

import com.garbeno.common.logging.Logger2;

import user.UserHelper;

import network.SipApi;

public final class SipConfigRepositoryImpl_Factory implements Factory<SipConfigRepositoryImpl> {
  private final Provider<SipApi> apiProvider;

  private final Provider<Logger2> dmLogProvider;

  private final Provider<RcValueGetter> getRcValueProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserHelper> userHelperProvider;

  public SipConfigRepositoryImpl_Factory(Provider<SipApi> apiProvider,
      Provider<Logger2> dmLogProvider, Provider<RcValueGetter> getRcValueProvider,
      Provider<Gson> gsonProvider, Provider<UserHelper> userHelperProvider) {
    this.apiProvider = apiProvider;
    this.dmLogProvider = dmLogProvider;
    this.getRcValueProvider = getRcValueProvider;
    this.gsonProvider = gsonProvider;
    this.userHelperProvider = userHelperProvider;
  }

  @Override
  public SipConfigRepositoryImpl get() {
    // A new repository is built on every call and none is cached here. Whether its dependencies
    // are shared or fresh each time is decided by how each provider behaves.
    return newInstance(apiProvider.get(), dmLogProvider.get(), getRcValueProvider.get(),
        gsonProvider.get(), userHelperProvider.get());
  }

  public static SipConfigRepositoryImpl_Factory create(Provider<SipApi> apiProvider,
      Provider<Logger2> dmLogProvider, Provider<RcValueGetter> getRcValueProvider,
      Provider<Gson> gsonProvider, Provider<UserHelper> userHelperProvider) {
    return new SipConfigRepositoryImpl_Factory(apiProvider, dmLogProvider, getRcValueProvider, gsonProvider, userHelperProvider);
  }

  /**
   * Builds the repository straight from dependencies the caller already holds, with no providers
   * involved.
   */
  public static SipConfigRepositoryImpl newInstance(SipApi api, Logger2 dmLog,
      RcValueGetter getRcValue, Gson gson, UserHelper userHelper) {
    return new SipConfigRepositoryImpl(api, dmLog, getRcValue, gson, userHelper);
  }
}
