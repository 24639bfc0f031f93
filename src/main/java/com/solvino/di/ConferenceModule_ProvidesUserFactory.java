/*
 * Supplies the User for Dagger. get() takes a UserManager from its provider and passes it, with
 * the stored ConferenceModule, to providesUser, which asks the module for the user and rejects a
 * null result.
 */
package com.solvino.di;

import com.solvino.model.User;
import com.solvino.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConferenceModule_ProvidesUserFactory implements Factory<User> {
  private final ConferenceModule module;

  private final Provider<UserManager> userManagerProvider;

  public ConferenceModule_ProvidesUserFactory(
      ConferenceModule module, Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public User get() {
    return providesUser(module, userManagerProvider.get());
  }

  public static ConferenceModule_ProvidesUserFactory create(
      ConferenceModule module, Provider<UserManager> userManagerProvider) {
    return new ConferenceModule_ProvidesUserFactory(module, userManagerProvider);
  }

  /**
   * A null from the module's providesUser becomes a NullPointerException carrying the message
   * below, so no caller sees a null User.
   */
  public static User providesUser(ConferenceModule instance, UserManager userManager) {
    return Preconditions.checkNotNull(
        instance.providesUser(userManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
