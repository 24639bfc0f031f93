/*
 * Supplies the Api from ContentModule's static INSTANCE, so the factory has no fields and one
 * shared object serves all callers.
 */
package com.solvino.di;

import com.solvino.network.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentModule_ProvideApiFactory implements Factory<Api> {
  @Override
  public Api get() {
    return provideApi();
  }

  public static ContentModule_ProvideApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Api provideApi() {
    return Preconditions.checkNotNull(
        ContentModule.INSTANCE.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initialises this holder once, on the first create() call, so every create() returns
   * that same factory.
   */
  private static final class InstanceHolder {
    private static final ContentModule_ProvideApiFactory INSTANCE =
        new ContentModule_ProvideApiFactory();
  }
}
