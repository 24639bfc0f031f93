/*
 * Wires ActiveStateManagerImpl to a ConferenceManager for Dagger: get() pulls the manager from its
 * provider at call time, while newInstance builds the same object from a manager already in hand.
 */
package com.solvino.activeconference.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ActiveStateManagerImpl on every get(), through its injected constructor (the default dispatcher).
 */
public final class ActiveStateManagerImpl_Factory implements Factory<ActiveStateManagerImpl> {
  private final Provider<ConferenceManager> conferenceManagerProvider;

  public ActiveStateManagerImpl_Factory(
      Provider<ConferenceManager> conferenceManagerProvider) {
    this.conferenceManagerProvider = conferenceManagerProvider;
  }

  /**
   * The provider is asked on each call, so whether instances share one manager depends on that
   * provider's binding.
   */
  @Override
  public ActiveStateManagerImpl get() {
    return newInstance(conferenceManagerProvider.get());
  }

  public static ActiveStateManagerImpl_Factory create(
      Provider<ConferenceManager> conferenceManagerProvider) {
    return new ActiveStateManagerImpl_Factory(conferenceManagerProvider);
  }

  public static ActiveStateManagerImpl newInstance(ConferenceManager conferenceManager) {
    return new ActiveStateManagerImpl(conferenceManager);
  }
}
