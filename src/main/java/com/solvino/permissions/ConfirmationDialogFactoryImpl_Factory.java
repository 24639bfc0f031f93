/*
 * Dagger Factory for ConfirmationDialogFactoryImpl, whose only dependency is a
 * ConfirmationConfig.Factory supplied through a provider kept from construction. Each get call
 * fetches that dependency and builds a new ConfirmationDialogFactoryImpl. create is the static way
 * to obtain the factory.
 */
package com.solvino.permissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmationDialogFactoryImpl_Factory
    implements Factory<ConfirmationDialogFactoryImpl> {
  private final Provider<ConfirmationConfig.Factory> confirmationConfigFactoryProvider;

  public ConfirmationDialogFactoryImpl_Factory(
      Provider<ConfirmationConfig.Factory> confirmationConfigFactoryProvider) {
    this.confirmationConfigFactoryProvider = confirmationConfigFactoryProvider;
  }

  @Override
  public ConfirmationDialogFactoryImpl get() {
    // Calls the constructor directly instead of newInstance; both paths build the object the same
    // way.
    return new ConfirmationDialogFactoryImpl(confirmationConfigFactoryProvider.get());
  }

  public static ConfirmationDialogFactoryImpl_Factory create(
      Provider<ConfirmationConfig.Factory> confirmationConfigFactoryProvider) {
    return new ConfirmationDialogFactoryImpl_Factory(confirmationConfigFactoryProvider);
  }

  /** Proxies {@link ConfirmationDialogFactoryImpl#ConfirmationDialogFactoryImpl}. */
  public static ConfirmationDialogFactoryImpl newInstance(
      ConfirmationConfig.Factory confirmationConfigFactory) {
    return new ConfirmationDialogFactoryImpl(confirmationConfigFactory);
  }
}
