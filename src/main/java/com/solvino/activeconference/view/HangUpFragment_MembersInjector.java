/*
 * Sets a HangUpFragment's view-model factory field from a provider. injectMembers takes one value
 * from the provider on each call and passes it to the static setter, which can also be used
 * directly with a ready value.
 */
package com.solvino.activeconference.view;

import com.solvino.di.DaggerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HangUpFragment_MembersInjector implements MembersInjector<HangUpFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public HangUpFragment_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HangUpFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new HangUpFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HangUpFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HangUpFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // Direct field write with no null check, so the field cannot be private in HangUpFragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
