/*
 * Fills the conference and conferenceManager fields of a SettingsFragment from two Dagger
 * providers. injectMembers asks each provider for one value per call, conference first and then
 * conferenceManager. The static inject methods assign a single field directly from a value the
 * caller supplies, without using a provider.
 */
package com.solvino.fragment;

import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.objects.conference.Conference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Conference> conferenceProvider;

  private final Provider<ConferenceManager> conferenceManagerProvider;

  public SettingsFragment_MembersInjector(Provider<Conference> conferenceProvider,
      Provider<ConferenceManager> conferenceManagerProvider) {
    this.conferenceProvider = conferenceProvider;
    this.conferenceManagerProvider = conferenceManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<Conference> conferenceProvider,
      Provider<ConferenceManager> conferenceManagerProvider) {
    return new SettingsFragment_MembersInjector(conferenceProvider, conferenceManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each injection fetches from the providers again, so whether the fragment receives shared or
    // fresh objects depends on how those providers are bound.
    injectConference(instance, conferenceProvider.get());
    injectConferenceManager(instance, conferenceManagerProvider.get());
  }

  public static void injectConference(SettingsFragment instance, Conference conference) {
    instance.conference = conference;
  }

  public static void injectConferenceManager(SettingsFragment instance,
      ConferenceManager conferenceManager) {
    instance.conferenceManager = conferenceManager;
  }
}
