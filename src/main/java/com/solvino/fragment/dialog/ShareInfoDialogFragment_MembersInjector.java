/*
 * Sets a ShareInfoDialogFragment's conference field from a Conference provider. The provider is
 * read on each injectMembers call, and the static injectConference can assign the field directly.
 */
package com.solvino.fragment.dialog;

import com.solvino.objects.conference.Conference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareInfoDialogFragment_MembersInjector implements MembersInjector<ShareInfoDialogFragment> {
  private final Provider<Conference> conferenceProvider;

  public ShareInfoDialogFragment_MembersInjector(Provider<Conference> conferenceProvider) {
    this.conferenceProvider = conferenceProvider;
  }

  public static MembersInjector<ShareInfoDialogFragment> create(
      Provider<Conference> conferenceProvider) {
    return new ShareInfoDialogFragment_MembersInjector(conferenceProvider);
  }

  @Override
  public void injectMembers(ShareInfoDialogFragment instance) {
    // Each call obtains the value through get(), so how long it lives depends on the provider's
    // scope.
    injectConference(instance, conferenceProvider.get());
  }

  public static void injectConference(ShareInfoDialogFragment instance, Conference conference) {
    instance.conference = conference;
  }
}
