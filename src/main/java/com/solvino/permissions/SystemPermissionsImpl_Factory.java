/*
 * Dagger Factory for SystemPermissionsImpl with no dependencies. create hands out one shared
 * factory, while get and newInstance build a new SystemPermissionsImpl each time.
 */
package com.solvino.permissions;

import dagger.internal.Factory;

public final class SystemPermissionsImpl_Factory implements Factory<SystemPermissionsImpl> {
  @Override
  public SystemPermissionsImpl get() {  
    return newInstance();
  }

  public static SystemPermissionsImpl_Factory create() {  
    return InstanceHolder.INSTANCE;
  }

  /** Proxies {@link SystemPermissionsImpl#SystemPermissionsImpl()}. */
  public static SystemPermissionsImpl newInstance() {  
    return new SystemPermissionsImpl();
  }

  /**
   * The holder class delays creating the shared factory until create first touches it.
   */
  private static final class InstanceHolder {
    private static final SystemPermissionsImpl_Factory INSTANCE = new SystemPermissionsImpl_Factory();
  }
}
