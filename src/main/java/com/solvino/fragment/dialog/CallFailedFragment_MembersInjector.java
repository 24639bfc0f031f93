/*
 * Fills a CallFailedFragment's conference and exitConferenceManager fields from two providers.
 * injectMembers calls get() on each provider every time it runs, so whether two fragments share
 * one Conference depends on how the provider is scoped. The static inject methods can also set a
 * single field directly. They write the package-private fields, which is why this class sits in
 * the fragment's package.
 */
package com.solvino.fragment.dialog;

import com.solvino.activeconference.domain.ExitConferenceManager;
import com.solvino.objects.conference.Conference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallFailedFragment_MembersInjector implements MembersInjector<CallFailedFragment> {
  private final Provider<Conference> conferenceProvider;

  private final Provider<ExitConferenceManager> exitConferenceManagerProvider;

  public CallFailedFragment_MembersInjector(Provider<Conference> conferenceProvider,
      Provider<ExitConferenceManager> exitConferenceManagerProvider) {
    this.conferenceProvider = conferenceProvider;
    this.exitConferenceManagerProvider = exitConferenceManagerProvider;
  }

  public static MembersInjector<CallFailedFragment> create(
      Provider<Conference> conferenceProvider,
      Provider<ExitConferenceManager> exitConferenceManagerProvider) {
    return new CallFailedFragment_MembersInjector(conferenceProvider, exitConferenceManagerProvider);
  }

  @Override
  public void injectMembers(CallFailedFragment instance) {
    // Conference is assigned before ExitConferenceManager. Neither setter depends on the other.
    injectConference(instance, conferenceProvider.get());
    injectExitConferenceManager(instance, exitConferenceManagerProvider.get());
  }

  public static void injectConference(CallFailedFragment instance, Conference conference) {
    instance.conference = conference;
  }

  public static void injectExitConferenceManager(CallFailedFragment instance,
      ExitConferenceManager exitConferenceManager) {
    instance.exitConferenceManager = exitConferenceManager;
  }
}
