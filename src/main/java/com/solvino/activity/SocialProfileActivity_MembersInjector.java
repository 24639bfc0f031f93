/*
 * Fills the injected fields of SocialProfileActivity from four providers. Three providers fill the
 * fields that UberBaseActivity declares, and the fourth fills the conference field that
 * SocialProfileActivity declares itself. injectMembers calls get once per provider, so the two
 * conference fields are filled from separate providers and can hold separate objects.
 */
package com.solvino.activity;

import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.network.pusher.PusherManager;
import com.solvino.objects.conference.Conference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialProfileActivity_MembersInjector
    implements MembersInjector<SocialProfileActivity> {
  private final Provider<Conference> conferenceProvider;

  private final Provider<PusherManager> pusherManagerProvider;

  private final Provider<ConferenceManager> conferenceManagerProvider;

  /**
   * Feeds the subclass's own conference field, which hides the base class field of the same name.
   */
  private final Provider<Conference> socialProfileConferenceProvider;

  public SocialProfileActivity_MembersInjector(
      Provider<Conference> conferenceProvider,
      Provider<PusherManager> pusherManagerProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<Conference> socialProfileConferenceProvider) {
    this.conferenceProvider = conferenceProvider;
    this.pusherManagerProvider = pusherManagerProvider;
    this.conferenceManagerProvider = conferenceManagerProvider;
    this.socialProfileConferenceProvider = socialProfileConferenceProvider;
  }

  public static MembersInjector<SocialProfileActivity> create(
      Provider<Conference> conferenceProvider,
      Provider<PusherManager> pusherManagerProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<Conference> socialProfileConferenceProvider) {
    return new SocialProfileActivity_MembersInjector(
        conferenceProvider, pusherManagerProvider, conferenceManagerProvider, socialProfileConferenceProvider);
  }

  @Override
  public void injectMembers(SocialProfileActivity instance) {
    // The base class fields are set first, through the base injector's static methods, and the
    // subclass field is set last.
    UberBaseActivity_MembersInjector.injectConference(instance, conferenceProvider.get());
    UberBaseActivity_MembersInjector.injectPusherManager(instance, pusherManagerProvider.get());
    UberBaseActivity_MembersInjector.injectConferenceManager(instance, conferenceManagerProvider.get());
    injectConference(instance, socialProfileConferenceProvider.get());
  }

  /**
   * Writes only the subclass field; the base class field is set through
   * UberBaseActivity_MembersInjector.
   */
  public static void injectConference(SocialProfileActivity instance, Conference conference) {
    instance.conference = conference;
  }
}
