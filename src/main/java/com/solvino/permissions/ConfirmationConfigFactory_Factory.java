/*
 * Dagger Factory that builds a ConfirmationConfigFactory from a Resources instance. create wraps a
 * Resources provider. Each get call asks that provider for Resources and passes them through
 * newInstance, so every call returns a new object.
 */
package com.solvino.permissions;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmationConfigFactory_Factory implements Factory<ConfirmationConfigFactory> {
  private final Provider<Resources> resourcesProvider;

  public ConfirmationConfigFactory_Factory(Provider<Resources> resourcesProvider) {  
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ConfirmationConfigFactory get() {  
    return newInstance(resourcesProvider.get());
  }

  public static ConfirmationConfigFactory_Factory create(Provider<Resources> resourcesProvider) {  
    return new ConfirmationConfigFactory_Factory(resourcesProvider);
  }

  /** Proxies {@link ConfirmationConfigFactory#ConfirmationConfigFactory(Resources)}. */
  public static ConfirmationConfigFactory newInstance(Resources resources) {  
    // Usable without a provider when Resources is already at hand.
    return new ConfirmationConfigFactory(resources);
  }
}
