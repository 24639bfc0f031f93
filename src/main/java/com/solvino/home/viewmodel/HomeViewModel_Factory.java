/*
 * Builds HomeViewModel objects for Dagger's injection graph, holding one Provider per constructor
 * dependency. get() pulls the current user, conference manager, resources and storage from those
 * providers when it is called and hands them to newInstance, which runs the constructor, so every
 * get() yields a new view model. create() is the static entry point that wires the four providers
 * in, and newInstance() also serves callers that already hold the dependencies.
 */
package com.solvino.home.viewmodel;

import android.content.res.Resources;

import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.model.Storage;
import com.solvino.model.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<User> currentUserProvider;

  private final Provider<ConferenceManager> conferenceManagerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Storage> storageProvider;

  public HomeViewModel_Factory(Provider<User> currentUserProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<Resources> resourcesProvider, Provider<Storage> storageProvider) {
    this.currentUserProvider = currentUserProvider;
    this.conferenceManagerProvider = conferenceManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each provider is asked in constructor-parameter order on every call; this factory keeps none
    // of the resolved values between calls.
    return newInstance(currentUserProvider.get(), conferenceManagerProvider.get(), resourcesProvider.get(), storageProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<User> currentUserProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<Resources> resourcesProvider, Provider<Storage> storageProvider) {
    return new HomeViewModel_Factory(currentUserProvider, conferenceManagerProvider, resourcesProvider, storageProvider);
  }

  public static HomeViewModel newInstance(User currentUser,
      ConferenceManager conferenceManager, Resources resources, Storage storage) {
    return new HomeViewModel(currentUser, conferenceManager, resources, storage);
  }
}
