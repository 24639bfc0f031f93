/*
 * Dagger members injector that fills the conference field of a SocialProfileChooserFragment.
 * injectMembers takes a Conference from the provider on each call. injectConference is the plain
 * field assignment, usable with an already obtained Conference.
 */
package com.solvino.fragment;

import com.solvino.objects.conference.Conference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialProfileChooserFragment_MembersInjector implements MembersInjector<SocialProfileChooserFragment> {
  private final Provider<Conference> conferenceProvider;

  public SocialProfileChooserFragment_MembersInjector(Provider<Conference> conferenceProvider) {
    this.conferenceProvider = conferenceProvider;
  }

  public static MembersInjector<SocialProfileChooserFragment> create(Provider<Conference> conferenceProvider) {
    return new SocialProfileChooserFragment_MembersInjector(conferenceProvider);
  }

  @Override
  public void injectMembers(SocialProfileChooserFragment instance) {
    // Each call asks the provider again. Whether it returns the same Conference every time depends
    // on how the provider is scoped.
    injectConference(instance, conferenceProvider.get());
  }

  public static void injectConference(SocialProfileChooserFragment instance, Conference conference) {
    instance.conference = conference;
  }
}
