/*
 * Dagger members injector that fills the conference field of a SocialProfileDetailsFragment.
 * injectMembers takes a Conference from the provider on each call. injectConference is the plain
 * field assignment, usable with an already obtained Conference.
 */
package com.solvino.fragment;

import com.solvino.objects.conference.Conference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialProfileDetailsFragment_MembersInjector implements MembersInjector<SocialProfileDetailsFragment> {
  private final Provider<Conference> conferenceProvider;

  public SocialProfileDetailsFragment_MembersInjector(
      Provider<Conference> conferenceProvider) {
    this.conferenceProvider = conferenceProvider;
  }

  public static MembersInjector<SocialProfileDetailsFragment> create(
      Provider<Conference> conferenceProvider) {
    return new SocialProfileDetailsFragment_MembersInjector(conferenceProvider);
  }

  @Override
  public void injectMembers(SocialProfileDetailsFragment instance) {
    // Each call asks the provider again. Whether it returns the same Conference every time depends
    // on how the provider is scoped.
    injectConference(instance, conferenceProvider.get());
  }

  public static void injectConference(SocialProfileDetailsFragment instance,
      Conference conference) {
    instance.conference = conference;
  }
}
