/*
 * Builds ActiveConferenceViewModel instances from five providers. get() asks every provider for a
 * value each time it runs and passes the values to newInstance, which calls the constructor.
 * create only wraps the providers, and newInstance can be used alone when the five values are
 * already in hand. The factory keeps no built instance, so each get() returns a new view model.
 */
package com.solvino.activeconference.viewmodel;

import android.content.res.Resources;

import com.solvino.activeconference.domain.ActiveStateManager;
import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.activeconference.domain.ExitConferenceManager;
import com.solvino.model.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveConferenceViewModel_Factory
    implements Factory<ActiveConferenceViewModel> {
  private final Provider<ActiveStateManager> activeStateManagerProvider;

  private final Provider<ConferenceManager> conferenceManagerProvider;

  /**
   * Supplies the User passed to the view model as its current user.
   */
  private final Provider<User> currentUserProvider;

  private final Provider<ExitConferenceManager> exitManagerProvider;

  private final Provider<Resources> resourceProvider;

  public ActiveConferenceViewModel_Factory(
      Provider<ActiveStateManager> activeStateManagerProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<User> currentUserProvider,
      Provider<ExitConferenceManager> exitManagerProvider,
      Provider<Resources> resourceProvider) {
    this.activeStateManagerProvider = activeStateManagerProvider;
    this.conferenceManagerProvider = conferenceManagerProvider;
    this.currentUserProvider = currentUserProvider;
    this.exitManagerProvider = exitManagerProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * The providers are read in the constructor's parameter order. A change to the
   * ActiveConferenceViewModel constructor has to be matched here, in create and in newInstance.
   */
  @Override
  public ActiveConferenceViewModel get() {
    return newInstance(
        activeStateManagerProvider.get(),
        conferenceManagerProvider.get(),
        currentUserProvider.get(),
        exitManagerProvider.get(),
        resourceProvider.get());
  }

  public static ActiveConferenceViewModel_Factory create(
      Provider<ActiveStateManager> activeStateManagerProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<User> currentUserProvider,
      Provider<ExitConferenceManager> exitManagerProvider,
      Provider<Resources> resourceProvider) {
    return new ActiveConferenceViewModel_Factory(
        activeStateManagerProvider,
        conferenceManagerProvider,
        currentUserProvider,
        exitManagerProvider,
        resourceProvider);
  }

  /**
   * No checks on its arguments: nulls reach the constructor as given.
   */
  public static ActiveConferenceViewModel newInstance(
      ActiveStateManager activeStateManager,
      ConferenceManager conferenceManager,
      User currentUser,
      ExitConferenceManager exitManager,
      Resources resources) {
    return new ActiveConferenceViewModel(
        activeStateManager,
        conferenceManager,
        currentUser,
        exitManager,
        resources);
  }
}
