/*
 * Builds ParticipantsViewModel instances from a conference manager, a ConferenceRepository and a
 * User. get() asks each provider for a value on every call and passes the three to newInstance,
 * which calls the constructor; create just wraps the providers.
 */
package com.solvino.activeconference.viewmodel;

import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.activeconference.domain.ConferenceRepository;
import com.solvino.model.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParticipantsViewModel_Factory implements Factory<ParticipantsViewModel> {
  private final Provider<ConferenceManager> conferenceManagerProvider;

  private final Provider<ConferenceRepository> repositoryProvider;

  private final Provider<User> userProvider;

  public ParticipantsViewModel_Factory(
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<ConferenceRepository> repositoryProvider,
      Provider<User> userProvider) {
    this.conferenceManagerProvider = conferenceManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
  }

  /**
   * No instance is cached, so two get() calls give two view models, though their parts may be
   * shared if the providers return the same objects.
   */
  @Override
  public ParticipantsViewModel get() {
    return newInstance(
        conferenceManagerProvider.get(), repositoryProvider.get(), userProvider.get());
  }

  public static ParticipantsViewModel_Factory create(
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<ConferenceRepository> repositoryProvider,
      Provider<User> userProvider) {
    return new ParticipantsViewModel_Factory(
        conferenceManagerProvider, repositoryProvider, userProvider);
  }

  /**
   * Usable directly when the three values are already built.
   */
  public static ParticipantsViewModel newInstance(
      ConferenceManager conferenceManager, ConferenceRepository repository, User user) {
    return new ParticipantsViewModel(conferenceManager, repository, user);
  }
}
