/*
 * Sets a HomeFragment's viewModelFactory and user fields from two providers. Each injectMembers
 * call reads both providers through get(). The static inject methods each set one field and can be
 * used alone.
 */
package com.solvino.home.view;

import com.solvino.di.DaggerViewModelFactory;
import com.solvino.model.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<User> userProvider;

  public HomeFragment_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<User> userProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider, Provider<User> userProvider) {
    return new HomeFragment_MembersInjector(viewModelFactoryProvider, userProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The User comes from its provider at injection time. Whether it stays the same object
    // afterwards depends on that provider's scope.
    injectUser(instance, userProvider.get());
  }

  public static void injectViewModelFactory(HomeFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUser(HomeFragment instance, User user) {
    instance.user = user;
  }
}
