/*
 * Sets a JoinOptionsFragment's view model factory from a provider stored by the constructor or
 * through create. injectMembers resolves the provider on each call and hands the value to the
 * static setter. The setter writes the field directly, so the field must be visible within the
 * package.
 */
package com.solvino.join.view;

import com.solvino.di.DaggerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinOptionsFragment_MembersInjector
    implements MembersInjector<JoinOptionsFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public JoinOptionsFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<JoinOptionsFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new JoinOptionsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(JoinOptionsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      JoinOptionsFragment instance, DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
