/*
 * Supplies the EventBus from ContentModule.INSTANCE through a field-less factory, so create()
 * always returns the single holder instance.
 */
package com.solvino.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class ContentModule_ProvideEventBusFactory implements Factory<EventBus> {
  @Override
  public EventBus get() {
    return provideEventBus();
  }

  public static ContentModule_ProvideEventBusFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Asks the module on each call, keeps no copy, and turns a null result into a
   * NullPointerException.
   */
  public static EventBus provideEventBus() {
    return Preconditions.checkNotNull(
        ContentModule.INSTANCE.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ContentModule_ProvideEventBusFactory INSTANCE =
        new ContentModule_ProvideEventBusFactory();
  }
}
