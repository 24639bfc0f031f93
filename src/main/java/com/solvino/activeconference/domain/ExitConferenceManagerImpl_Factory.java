/*
 * Wires ExitConferenceManagerImpl for Dagger to the ConferenceManager it works through; get()
 * resolves that manager per call, newInstance takes one already built.
 */
package com.solvino.activeconference.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ExitConferenceManagerImpl on every get() from the conference manager provider.
 */
public final class ExitConferenceManagerImpl_Factory implements Factory<ExitConferenceManagerImpl> {
  private final Provider<ConferenceManager> conferenceManagerProvider;

  public ExitConferenceManagerImpl_Factory(
      Provider<ConferenceManager> conferenceManagerProvider) {
    this.conferenceManagerProvider = conferenceManagerProvider;
  }

  @Override
  public ExitConferenceManagerImpl get() {
    // Asks the provider on each call, so several exit managers share one conference manager only
    // if its binding returns the same object.
    return newInstance(conferenceManagerProvider.get());
  }

  public static ExitConferenceManagerImpl_Factory create(
      Provider<ConferenceManager> conferenceManagerProvider) {
    return new ExitConferenceManagerImpl_Factory(conferenceManagerProvider);
  }

  public static ExitConferenceManagerImpl newInstance(ConferenceManager conferenceManager) {
    return new ExitConferenceManagerImpl(conferenceManager);
  }
}
