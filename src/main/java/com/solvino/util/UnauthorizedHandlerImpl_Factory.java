/*
 * Dagger Factory that builds UnauthorizedHandlerImpl from a SolviNo provider and a UserManager
 * provider. create builds the factory, and get resolves both providers and passes their values to
 * newInstance.
 */
package com.solvino.util;

import com.solvino.SolviNo;
import com.solvino.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnauthorizedHandlerImpl_Factory implements Factory<UnauthorizedHandlerImpl> {
  private final Provider<SolviNo> uberProvider;

  private final Provider<UserManager> userManagerProvider;

  public UnauthorizedHandlerImpl_Factory(
      Provider<SolviNo> uberProvider,
      Provider<UserManager> userManagerProvider) {
    this.uberProvider = uberProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public UnauthorizedHandlerImpl get() {
    // Both providers are asked again on every get call, and a new handler is constructed each
    // time.
    return newInstance(uberProvider.get(), userManagerProvider.get());
  }

  public static UnauthorizedHandlerImpl_Factory create(Provider<SolviNo> uberProvider,
      Provider<UserManager> userManagerProvider) {
    return new UnauthorizedHandlerImpl_Factory(uberProvider, userManagerProvider);
  }

  public static UnauthorizedHandlerImpl newInstance(SolviNo uber,
      UserManager userManager) {
    return new UnauthorizedHandlerImpl(uber, userManager);
  }
}
