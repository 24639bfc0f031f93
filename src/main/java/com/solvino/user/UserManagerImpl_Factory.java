/*
 * Supplies UserManagerImpl objects for Dagger. One lazily created shared factory returns a fresh,
 * dependency-free instance on each get() call.
 */
package com.solvino.user;

import dagger.internal.Factory;

public final class UserManagerImpl_Factory implements Factory<UserManagerImpl> {
  @Override
  public UserManagerImpl get() {
    return newInstance();
  }

  public static UserManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserManagerImpl newInstance() {
    return new UserManagerImpl();
  }

  private static final class InstanceHolder {
    private static final UserManagerImpl_Factory INSTANCE = new UserManagerImpl_Factory();
  }
}
