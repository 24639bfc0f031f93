/*
 * Sets an InfoFragment's view-model factory field from a provider. injectMembers takes one value
 * from the provider on each call and passes it to the static setter, which can also be used
 * directly with a ready value.
 */
package com.solvino.activeconference.view;

import com.solvino.di.DaggerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public InfoFragment_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InfoFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new InfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(InfoFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // Direct field write with no null check, so the field cannot be private in InfoFragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
