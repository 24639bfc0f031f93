/*
 * Sets the fragment's conference field from a provider. The constructor or create keeps the
 * provider, and each injectMembers call fetches a value and assigns it through injectConference.
 */
package com.solvino.fragment;

import com.solvino.objects.conference.Conference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialProfileMainFragment_MembersInjector implements MembersInjector<SocialProfileMainFragment> {
  private final Provider<Conference> conferenceProvider;

  public SocialProfileMainFragment_MembersInjector(Provider<Conference> conferenceProvider) {
    this.conferenceProvider = conferenceProvider;
  }

  public static MembersInjector<SocialProfileMainFragment> create(
      Provider<Conference> conferenceProvider) {
    return new SocialProfileMainFragment_MembersInjector(conferenceProvider);
  }

  @Override
  public void injectMembers(SocialProfileMainFragment instance) {
    injectConference(instance, conferenceProvider.get());
  }

  /**
   * Writes the field directly, which works because it is package-visible and this class shares its
   * package.
   */
  public static void injectConference(SocialProfileMainFragment instance,
      Conference conference) {
    instance.conference = conference;
  }
}
