/*
 * Dagger factory for ConferenceNotificationManagerImpl. get pulls the SolviNo instance from its
 * provider on each call and hands it to newInstance, so every get builds a new manager. create
 * wraps a provider, and newInstance constructs directly from an existing instance.
 */
package com.solvino.notification;

import com.solvino.SolviNo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConferenceNotificationManagerImpl_Factory implements Factory<ConferenceNotificationManagerImpl> {
  private final Provider<SolviNo> uberProvider;

  public ConferenceNotificationManagerImpl_Factory(Provider<SolviNo> uberProvider) {
    this.uberProvider = uberProvider;
  }

  @Override
  public ConferenceNotificationManagerImpl get() {
    return newInstance(uberProvider.get());
  }

  public static ConferenceNotificationManagerImpl_Factory create(
      Provider<SolviNo> uberProvider) {
    return new ConferenceNotificationManagerImpl_Factory(uberProvider);
  }

  public static ConferenceNotificationManagerImpl newInstance(SolviNo uber) {
    return new ConferenceNotificationManagerImpl(uber);
  }
}
