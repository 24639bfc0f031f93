/*
 * Supplies ConnectivityManagerImpl objects for Dagger. One shared factory is created lazily
 * through a holder class, and every get() call builds a new instance that takes no dependencies.
 */
package com.solvino.util;

import dagger.internal.Factory;

public final class ConnectivityManagerImpl_Factory implements Factory<ConnectivityManagerImpl> {
  @Override
  public ConnectivityManagerImpl get() {
    return newInstance();
  }

  public static ConnectivityManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectivityManagerImpl newInstance() {
    return new ConnectivityManagerImpl();
  }

  private static final class InstanceHolder {
    private static final ConnectivityManagerImpl_Factory INSTANCE = new ConnectivityManagerImpl_Factory();
  }
}
