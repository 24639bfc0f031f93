/*
 * Supplies Storage from ContentModule.INSTANCE through a field-less factory, so create() returns
 * one shared holder instance.
 */
package com.solvino.di;

import com.solvino.model.Storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentModule_ProvideStorageFactory
    implements Factory<Storage> {
  @Override
  public Storage get() {
    return provideStorage();
  }

  public static ContentModule_ProvideStorageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Queries the module on every call without caching; a null result becomes a NullPointerException
   * carrying the message below.
   */
  public static Storage provideStorage() {
    return Preconditions.checkNotNull(
        ContentModule.INSTANCE.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ContentModule_ProvideStorageFactory INSTANCE =
        new ContentModule_ProvideStorageFactory();
  }
}
