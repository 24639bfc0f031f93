/*
 * Wires ConferenceSettingsRepositoryImpl for Dagger from the same two inputs the conference
 * repository factory uses: the Conference and the network Api.
 */
package com.solvino.activeconference.domain;

import com.solvino.network.Api;
import com.solvino.objects.conference.Conference;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ConferenceSettingsRepositoryImpl on every get() from the conference and api providers.
 */
public final class ConferenceSettingsRepositoryImpl_Factory implements Factory<ConferenceSettingsRepositoryImpl> {
  private final Provider<Conference> conferenceProvider;

  private final Provider<Api> apiProvider;

  public ConferenceSettingsRepositoryImpl_Factory(
      Provider<Conference> conferenceProvider,
      Provider<Api> apiProvider) {
    this.conferenceProvider = conferenceProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ConferenceSettingsRepositoryImpl get() {
    // Resolves conference, then api, on every call; repositories share a conference only when its
    // provider returns the same object each time.
    return newInstance(conferenceProvider.get(), apiProvider.get());
  }

  public static ConferenceSettingsRepositoryImpl_Factory create(
      Provider<Conference> conferenceProvider,
      Provider<Api> apiProvider) {
    return new ConferenceSettingsRepositoryImpl_Factory(conferenceProvider, apiProvider);
  }

  /**
   * Builds the repository from values already resolved, passing them through in constructor order.
   */
  public static ConferenceSettingsRepositoryImpl newInstance(Conference conference, Api api) {
    return new ConferenceSettingsRepositoryImpl(conference, api);
  }
}
