/*
 * Builds HangUpViewModel instances from providers of the conference manager, the current User, a
 * ConferenceRepository and a RoomRepository from the home view-model package. get() pulls one
 * value from each provider on every call and passes them to newInstance, which runs the
 * constructor; create just stores the providers. A new view model comes back from every get().
 */
package com.solvino.activeconference.viewmodel;

import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.activeconference.domain.ConferenceRepository;
import com.solvino.home.viewmodel.RoomRepository;
import com.solvino.model.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HangUpViewModel_Factory implements Factory<HangUpViewModel> {
  private final Provider<ConferenceManager> conferenceManagerProvider;

  /**
   * Supplies the User given to the view model as its current user. The other factories here that
   * need a User take it through a provider the same way.
   */
  private final Provider<User> currentUserProvider;

  private final Provider<ConferenceRepository> conferenceRepositoryProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  public HangUpViewModel_Factory(
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<User> currentUserProvider,
      Provider<ConferenceRepository> conferenceRepositoryProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    this.conferenceManagerProvider = conferenceManagerProvider;
    this.currentUserProvider = currentUserProvider;
    this.conferenceRepositoryProvider = conferenceRepositoryProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  @Override
  public HangUpViewModel get() {
    return newInstance(
        conferenceManagerProvider.get(),
        currentUserProvider.get(),
        conferenceRepositoryProvider.get(),
        roomRepositoryProvider.get());
  }

  public static HangUpViewModel_Factory create(
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<User> currentUserProvider,
      Provider<ConferenceRepository> conferenceRepositoryProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    return new HangUpViewModel_Factory(
        conferenceManagerProvider,
        currentUserProvider,
        conferenceRepositoryProvider,
        roomRepositoryProvider);
  }

  /**
   * No argument checks: nulls reach the constructor unchanged.
   */
  public static HangUpViewModel newInstance(
      ConferenceManager conferenceManager,
      User currentUser,
      ConferenceRepository conferenceRepository,
      RoomRepository roomRepository) {
    return new HangUpViewModel(
        conferenceManager, currentUser, conferenceRepository, roomRepository);
  }
}
