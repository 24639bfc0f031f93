/*
 * Sets a PinDialogFragment's viewModelFactory field from a DaggerViewModelFactory provider.
 * injectMembers reads the provider each time it runs, and the static injectViewModelFactory
 * assigns the field directly.
 */
package com.solvino.home.view;

import com.solvino.di.DaggerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinDialogFragment_MembersInjector implements MembersInjector<PinDialogFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public PinDialogFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PinDialogFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new PinDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PinDialogFragment instance) {
    // A new get() happens on every injection, so sharing between dialogs follows the provider's
    // scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PinDialogFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
