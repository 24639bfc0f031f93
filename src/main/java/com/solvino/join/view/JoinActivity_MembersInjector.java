/*
 * Sets the two injected fields of a JoinActivity, its view model factory and its permissions
 * orchestrator, from providers held since construction. injectMembers resolves the view model
 * factory first and then the orchestrator. It hands each value to a static setter that assigns the
 * field directly, so neither field can be private. A caller can also use the static setters to
 * inject one field with a value it already holds.
 */
package com.solvino.join.view;

import com.solvino.di.DaggerViewModelFactory;
import com.solvino.permissions.PermissionsOrchestrator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinActivity_MembersInjector implements MembersInjector<JoinActivity> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<PermissionsOrchestrator> orchestratorProvider;

  public JoinActivity_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<PermissionsOrchestrator> orchestratorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.orchestratorProvider = orchestratorProvider;
  }

  public static MembersInjector<JoinActivity> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<PermissionsOrchestrator> orchestratorProvider) {
    return new JoinActivity_MembersInjector(viewModelFactoryProvider, orchestratorProvider);
  }

  @Override
  public void injectMembers(JoinActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOrchestrator(instance, orchestratorProvider.get());
  }

  public static void injectViewModelFactory(
      JoinActivity instance, DaggerViewModelFactory viewModelFactory) {
    // This is a plain field write, so a later injectMembers call overwrites the earlier value.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOrchestrator(
      JoinActivity instance, PermissionsOrchestrator orchestrator) {
    instance.orchestrator = orchestrator;
  }
}
