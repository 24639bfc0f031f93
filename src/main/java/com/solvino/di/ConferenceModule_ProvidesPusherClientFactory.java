/*
 * Supplies a Pusher client for Dagger by calling the stored ConferenceModule's
 * providesPusherClient on each get(); no other dependency is needed.
 */
package com.solvino.di;

import com.pusher.client.Pusher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConferenceModule_ProvidesPusherClientFactory
    implements Factory<Pusher> {
  private final ConferenceModule module;

  public ConferenceModule_ProvidesPusherClientFactory(ConferenceModule module) {
    this.module = module;
  }

  @Override
  public Pusher get() {
    return providesPusherClient(module);
  }

  public static ConferenceModule_ProvidesPusherClientFactory create(
      ConferenceModule module) {
    return new ConferenceModule_ProvidesPusherClientFactory(module);
  }

  /**
   * A null from the module throws NullPointerException here, so callers never receive a null
   * Pusher.
   */
  public static Pusher providesPusherClient(ConferenceModule instance) {
    return Preconditions.checkNotNull(
        instance.providesPusherClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
