/*
 * Builds NavigationViewModel objects for Dagger from a current-user provider and a resources
 * provider. get() resolves both at call time and passes them to newInstance, which constructs a
 * new view model each time. create() wires the providers in.
 */
package com.solvino.home.viewmodel;

import android.content.res.Resources;

import com.solvino.model.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  private final Provider<User> currentUserProvider;

  private final Provider<Resources> resourceProvider;

  public NavigationViewModel_Factory(Provider<User> currentUserProvider,
      Provider<Resources> resourceProvider) {
    this.currentUserProvider = currentUserProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public NavigationViewModel get() {
    // Providers are queried on every call, so later calls see whatever the providers return then.
    return newInstance(currentUserProvider.get(), resourceProvider.get());
  }

  public static NavigationViewModel_Factory create(Provider<User> currentUserProvider,
      Provider<Resources> resourceProvider) {
    return new NavigationViewModel_Factory(currentUserProvider, resourceProvider);
  }

  public static NavigationViewModel newInstance(User currentUser, Resources resources) {
    return new NavigationViewModel(currentUser, resources);
  }
}
