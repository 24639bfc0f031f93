/*
 * Supplies Android Resources. get() takes a SolviNo from uberProvider and passes it to
 * ContentModule.INSTANCE.provideResources, rejecting a null result.
 */
package com.solvino.di;

import android.content.res.Resources;

import com.solvino.SolviNo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ProvideResourcesFactory
    implements Factory<Resources> {
  private final Provider<SolviNo> uberProvider;

  public ContentModule_ProvideResourcesFactory(Provider<SolviNo> uberProvider) {
    this.uberProvider = uberProvider;
  }

  @Override
  public Resources get() {
    return provideResources(uberProvider.get());
  }

  /**
   * Unlike the field-less ContentModule factories, this one holds a provider, so each create()
   * call builds a new factory object.
   */
  public static ContentModule_ProvideResourcesFactory create(Provider<SolviNo> uberProvider) {
    return new ContentModule_ProvideResourcesFactory(uberProvider);
  }

  /**
   * A null from the module throws NullPointerException here.
   */
  public static Resources provideResources(SolviNo uber) {
    return Preconditions.checkNotNull(
        ContentModule.INSTANCE.provideResources(uber), "Cannot return null from a non-@Nullable @Provides method");
  }
}
