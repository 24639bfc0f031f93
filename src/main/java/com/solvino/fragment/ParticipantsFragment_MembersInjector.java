/*
 * Dagger's members injector for ParticipantsFragment: injectMembers asks each provider for a
 * value, then assigns the conference first and the view model factory second through the static
 * inject methods. The fields it writes must be reachable from this package, since the static
 * methods assign them directly.
 */
package com.solvino.fragment;

import com.solvino.di.DaggerViewModelFactory;
import com.solvino.objects.conference.Conference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the conference and view model factory fields of a ParticipantsFragment.
 */
public final class ParticipantsFragment_MembersInjector implements MembersInjector<ParticipantsFragment> {
  private final Provider<Conference> conferenceProvider;

  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public ParticipantsFragment_MembersInjector(
      Provider<Conference> conferenceProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.conferenceProvider = conferenceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Does the same as the constructor, in the static form generated components call.
   */
  public static MembersInjector<ParticipantsFragment> create(
      Provider<Conference> conferenceProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new ParticipantsFragment_MembersInjector(conferenceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ParticipantsFragment instance) {
    // Each injection asks both providers again, so the scope of each binding decides whether
    // fragments share these values.
    injectConference(instance, conferenceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectConference(ParticipantsFragment instance, Conference conference) {
    instance.conference = conference;
  }

  public static void injectViewModelFactory(ParticipantsFragment instance, DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
