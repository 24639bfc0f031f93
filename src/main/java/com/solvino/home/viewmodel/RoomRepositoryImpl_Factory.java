/*
 * Builds RoomRepositoryImpl objects for Dagger from an Api provider and a ConferenceManager
 * provider. get() resolves the two providers on each call and passes the results, in that order,
 * to newInstance, which constructs a new repository. create() is the static entry point that wires
 * the providers in.
 */
package com.solvino.home.viewmodel;

import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.network.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomRepositoryImpl_Factory implements Factory<RoomRepositoryImpl> {
  private final Provider<Api> apiProvider;

  private final Provider<ConferenceManager> conferenceManagerProvider;

  public RoomRepositoryImpl_Factory(Provider<Api> apiProvider,
      Provider<ConferenceManager> conferenceManagerProvider) {
    this.apiProvider = apiProvider;
    this.conferenceManagerProvider = conferenceManagerProvider;
  }

  @Override
  public RoomRepositoryImpl get() {
    // The argument order must match the RoomRepositoryImpl constructor: api first, then conference
    // manager.
    return newInstance(apiProvider.get(), conferenceManagerProvider.get());
  }

  public static RoomRepositoryImpl_Factory create(Provider<Api> apiProvider,
      Provider<ConferenceManager> conferenceManagerProvider) {
    return new RoomRepositoryImpl_Factory(apiProvider, conferenceManagerProvider);
  }

  public static RoomRepositoryImpl newInstance(Api api, ConferenceManager conferenceManager) {
    return new RoomRepositoryImpl(api, conferenceManager);
  }
}
