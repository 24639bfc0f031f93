/*
 * Dagger's members injector for ParticipantContactInfoFragment: injectMembers takes a Conference
 * from the provider and assigns it to the fragment's package-visible field through
 * injectConference.
 */
package com.solvino.fragment;

import com.solvino.objects.conference.Conference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the conference field of a ParticipantContactInfoFragment; the fragment must already exist.
 */
public final class ParticipantContactInfoFragment_MembersInjector implements MembersInjector<ParticipantContactInfoFragment> {
  private final Provider<Conference> conferenceProvider;

  public ParticipantContactInfoFragment_MembersInjector(
      Provider<Conference> conferenceProvider) {
    this.conferenceProvider = conferenceProvider;
  }

  /**
   * Does the same as the constructor; the static form is what generated components call.
   */
  public static MembersInjector<ParticipantContactInfoFragment> create(
      Provider<Conference> conferenceProvider) {
    return new ParticipantContactInfoFragment_MembersInjector(conferenceProvider);
  }

  @Override
  public void injectMembers(ParticipantContactInfoFragment instance) {
    // get() runs on every injection, so the provider's scope decides whether fragments share one
    // Conference.
    injectConference(instance, conferenceProvider.get());
  }

  public static void injectConference(ParticipantContactInfoFragment instance, Conference conference) {
    instance.conference = conference;
  }
}
