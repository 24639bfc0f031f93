/*
 * Sets the three injected fields of UberBaseActivity from their providers. Its static inject
 * methods each write a single field, and SocialProfileActivity_MembersInjector reuses them to fill
 * the base class part of that activity.
 */
package com.solvino.activity;

import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.network.pusher.PusherManager;
import com.solvino.objects.conference.Conference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UberBaseActivity_MembersInjector implements MembersInjector<UberBaseActivity> {
  private final Provider<Conference> conferenceProvider;

  private final Provider<PusherManager> pusherManagerProvider;

  private final Provider<ConferenceManager> conferenceManagerProvider;

  public UberBaseActivity_MembersInjector(
      Provider<Conference> conferenceProvider,
      Provider<PusherManager> pusherManagerProvider,
      Provider<ConferenceManager> conferenceManagerProvider) {
    this.conferenceProvider = conferenceProvider;
    this.pusherManagerProvider = pusherManagerProvider;
    this.conferenceManagerProvider = conferenceManagerProvider;
  }

  public static MembersInjector<UberBaseActivity> create(
      Provider<Conference> conferenceProvider,
      Provider<PusherManager> pusherManagerProvider,
      Provider<ConferenceManager> conferenceManagerProvider) {
    return new UberBaseActivity_MembersInjector(
        conferenceProvider, pusherManagerProvider, conferenceManagerProvider);
  }

  /**
   * Calls get on each provider for every injection, so whether two activities share an object
   * depends on what each provider returns.
   */
  @Override
  public void injectMembers(UberBaseActivity instance) {
    injectConference(instance, conferenceProvider.get());
    injectPusherManager(instance, pusherManagerProvider.get());
    injectConferenceManager(instance, conferenceManagerProvider.get());
  }

  /**
   * Writes the base class field directly. A subclass field with the same name, such as the one in
   * SocialProfileActivity, is not touched.
   */
  public static void injectConference(UberBaseActivity instance, Conference conference) {
    instance.conference = conference;
  }

  /**
   * Plain field write used both here and by the subclass injector.
   */
  public static void injectPusherManager(
      UberBaseActivity instance, PusherManager pusherManager) {
    instance.pusherManager = pusherManager;
  }

  public static void injectConferenceManager(
      UberBaseActivity instance, ConferenceManager conferenceManager) {
    instance.conferenceManager = conferenceManager;
  }
}
