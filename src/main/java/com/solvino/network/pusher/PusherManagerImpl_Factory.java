/*
 * Dagger factory for PusherManagerImpl. get asks the provider for a Pusher client on each call and
 * passes it to newInstance, so every get builds a new manager. create wraps a provider, and
 * newInstance allows construction from an existing client.
 */
package com.solvino.network.pusher;

import com.pusher.client.Pusher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PusherManagerImpl_Factory implements Factory<PusherManagerImpl> {
  private final Provider<Pusher> pusherClientProvider;

  public PusherManagerImpl_Factory(Provider<Pusher> pusherClientProvider) {
    this.pusherClientProvider = pusherClientProvider;
  }

  @Override
  public PusherManagerImpl get() {
    return newInstance(pusherClientProvider.get());
  }

  public static PusherManagerImpl_Factory create(Provider<Pusher> pusherClientProvider) {
    return new PusherManagerImpl_Factory(pusherClientProvider);
  }

  public static PusherManagerImpl newInstance(Pusher pusherClient) {
    return new PusherManagerImpl(pusherClient);
  }
}
