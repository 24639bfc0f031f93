/*
 * Wires ConferenceRepositoryImpl to a Conference and the network Api for Dagger; get() resolves
 * both providers when called, newInstance takes values already resolved.
 */
package com.solvino.activeconference.domain;

import com.solvino.network.Api;
import com.solvino.objects.conference.Conference;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ConferenceRepositoryImpl on every get() from the conference and api providers.
 */
public final class ConferenceRepositoryImpl_Factory implements Factory<ConferenceRepositoryImpl> {
  private final Provider<Conference> conferenceProvider;

  private final Provider<Api> apiProvider;

  public ConferenceRepositoryImpl_Factory(
      Provider<Conference> conferenceProvider,
      Provider<Api> apiProvider) {
    this.conferenceProvider = conferenceProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ConferenceRepositoryImpl get() {
    // The conference provider is called before the api provider, in argument order, and each get()
    // resolves both again.
    return newInstance(conferenceProvider.get(), apiProvider.get());
  }

  public static ConferenceRepositoryImpl_Factory create(
      Provider<Conference> conferenceProvider,
      Provider<Api> apiProvider) {
    return new ConferenceRepositoryImpl_Factory(conferenceProvider, apiProvider);
  }

  /**
   * Arguments go to ConferenceRepositoryImpl's constructor unchanged, conference first.
   */
  public static ConferenceRepositoryImpl newInstance(Conference conference, Api api) {
    return new ConferenceRepositoryImpl(conference, api);
  }
}
