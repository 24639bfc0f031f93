/*
 * Builds CallViewModel instances from an ActiveStateManager provider and a Conference provider.
 * get() reads both on each call and passes them to newInstance, which invokes the constructor, so
 * no instance is cached here.
 */
package com.solvino.activeconference.viewmodel;

import com.solvino.activeconference.domain.ActiveStateManager;
import com.solvino.objects.conference.Conference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallViewModel_Factory implements Factory<CallViewModel> {
  private final Provider<ActiveStateManager> activeStateManagerProvider;

  private final Provider<Conference> conferenceProvider;

  public CallViewModel_Factory(
      Provider<ActiveStateManager> activeStateManagerProvider,
      Provider<Conference> conferenceProvider) {
    this.activeStateManagerProvider = activeStateManagerProvider;
    this.conferenceProvider = conferenceProvider;
  }

  /**
   * The state manager is requested before the conference, matching the constructor's parameter
   * order.
   */
  @Override
  public CallViewModel get() {
    return newInstance(activeStateManagerProvider.get(), conferenceProvider.get());
  }

  public static CallViewModel_Factory create(
      Provider<ActiveStateManager> activeStateManagerProvider,
      Provider<Conference> conferenceProvider) {
    return new CallViewModel_Factory(activeStateManagerProvider, conferenceProvider);
  }

  /**
   * Usable on its own when both values are already at hand, skipping the providers.
   */
  public static CallViewModel newInstance(
      ActiveStateManager activeStateManager, Conference conference) {
    return new CallViewModel(activeStateManager, conference);
  }
}
