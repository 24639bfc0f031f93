/*
 * Builds PinViewModel objects for Dagger from providers of the current user and a RoomRepository,
 * the repository type coming from this same package. get() resolves both providers and passes them
 * to newInstance, so every call constructs a new view model.
 */
package com.solvino.home.viewmodel;

import com.solvino.model.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinViewModel_Factory implements Factory<PinViewModel> {
  private final Provider<User> currentUserProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  public PinViewModel_Factory(Provider<User> currentUserProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    this.currentUserProvider = currentUserProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  @Override
  public PinViewModel get() {
    // Both dependencies are fetched afresh here rather than stored, so this factory caches
    // nothing.
    return newInstance(currentUserProvider.get(), roomRepositoryProvider.get());
  }

  public static PinViewModel_Factory create(Provider<User> currentUserProvider,
      Provider<RoomRepository> roomRepositoryProvider) {
    return new PinViewModel_Factory(currentUserProvider, roomRepositoryProvider);
  }

  public static PinViewModel newInstance(User currentUser, RoomRepository roomRepository) {
    return new PinViewModel(currentUser, roomRepository);
  }
}
