/*
 * Builds JoinUseCaseImpl instances for Dagger from four providers: an Api, the current User, a
 * ConferenceManager and a ConferenceRepository. The providers are stored once, either by the
 * constructor or through create. Each call to get resolves all four in the same fixed order and
 * passes the results to newInstance, which calls the constructor. newInstance can also be called
 * directly with dependencies that are already resolved.
 */
package com.solvino.join.domain;

import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.activeconference.domain.ConferenceRepository;
import com.solvino.model.User;
import com.solvino.network.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinUseCaseImpl_Factory implements Factory<JoinUseCaseImpl> {
  private final Provider<Api> apiProvider;

  private final Provider<User> currentUserProvider;

  private final Provider<ConferenceManager> conferenceManagerProvider;

  private final Provider<ConferenceRepository> repositoryProvider;

  public JoinUseCaseImpl_Factory(
      Provider<Api> apiProvider,
      Provider<User> currentUserProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<ConferenceRepository> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.currentUserProvider = currentUserProvider;
    this.conferenceManagerProvider = conferenceManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public JoinUseCaseImpl get() {
    // Providers are read on each get call rather than in the constructor, so whether the new use
    // case shares collaborators with other objects depends on how each provider is bound.
    return newInstance(
        apiProvider.get(),
        currentUserProvider.get(),
        conferenceManagerProvider.get(),
        repositoryProvider.get());
  }

  public static JoinUseCaseImpl_Factory create(
      Provider<Api> apiProvider,
      Provider<User> currentUserProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<ConferenceRepository> repositoryProvider) {
    return new JoinUseCaseImpl_Factory(
        apiProvider, currentUserProvider, conferenceManagerProvider, repositoryProvider);
  }

  public static JoinUseCaseImpl newInstance(
      Api api,
      User currentUser,
      ConferenceManager conferenceManager,
      ConferenceRepository conferenceRepository) {
    return new JoinUseCaseImpl(api, currentUser, conferenceManager, conferenceRepository);
  }
}
