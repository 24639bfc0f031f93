/*
 * Dagger member injector for ChatFragment. It keeps a Provider, and on each injectMembers it takes
 * a Conference from it and writes it to the fragment's field.
 */
package com.solvino.fragment;

import com.solvino.objects.conference.Conference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the conference field of a ChatFragment; the fragment must already exist.
 */
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<Conference> conferenceProvider;

  public ChatFragment_MembersInjector(
      Provider<Conference> conferenceProvider) {
    this.conferenceProvider = conferenceProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<Conference> conferenceProvider) {
    return new ChatFragment_MembersInjector(conferenceProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // get runs on every injection, so whether fragments share one Conference depends on the
    // provider's scope.
    injectConference(instance, conferenceProvider.get());
  }

  public static void injectConference(ChatFragment instance, Conference conference) {
    instance.conference = conference;
  }
}
