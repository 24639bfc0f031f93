/*
 * Assigns six dependencies to an ActiveConferenceActivity, each held as a Provider and asked for
 * its value only when injectMembers runs. The conference, pusher manager and conference manager
 * are set through UberBaseActivity_MembersInjector, which owns the base-class fields. The
 * view-model factory, permissions orchestrator and video manager are set through this class's own
 * static helpers. The base-class fields are filled first, and each provider's get() is called once
 * per injection.
 */
package com.solvino.activity;

import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.activeconference.domain.VideoManager;
import com.solvino.di.DaggerViewModelFactory;
import com.solvino.network.pusher.PusherManager;
import com.solvino.objects.conference.Conference;
import com.solvino.permissions.PermissionsOrchestrator;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActiveConferenceActivity_MembersInjector implements MembersInjector<ActiveConferenceActivity> {
  // Provider for the base-class Conference field. Its value is read on every injectMembers call,
  // not when the injector is built.
  private final Provider<Conference> conferenceProvider;

  private final Provider<PusherManager> pusherManagerProvider;

  private final Provider<ConferenceManager> conferenceManagerProvider;

  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<PermissionsOrchestrator> orchestratorProvider;

  private final Provider<VideoManager> videoManagerProvider;

  // Keeps the providers as given, with no null checks. A null provider only fails later, when
  // injectMembers calls get() on it.
  public ActiveConferenceActivity_MembersInjector(Provider<Conference> conferenceProvider,
      Provider<PusherManager> pusherManagerProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<PermissionsOrchestrator> orchestratorProvider,
      Provider<VideoManager> videoManagerProvider) {
    this.conferenceProvider = conferenceProvider;
    this.pusherManagerProvider = pusherManagerProvider;
    this.conferenceManagerProvider = conferenceManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.orchestratorProvider = orchestratorProvider;
    this.videoManagerProvider = videoManagerProvider;
  }

  // Static factory that returns a new injector built from the same six providers, in the same
  // order as the constructor.
  public static MembersInjector<ActiveConferenceActivity> create(
      Provider<Conference> conferenceProvider, Provider<PusherManager> pusherManagerProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<PermissionsOrchestrator> orchestratorProvider,
      Provider<VideoManager> videoManagerProvider) {
    return new ActiveConferenceActivity_MembersInjector(conferenceProvider, pusherManagerProvider, conferenceManagerProvider, viewModelFactoryProvider, orchestratorProvider, videoManagerProvider);
  }

  // Each dependency is fetched and assigned in turn, so an exception from one provider leaves the
  // later fields unset.
  @Override
  public void injectMembers(ActiveConferenceActivity instance) {
    UberBaseActivity_MembersInjector.injectConference(instance, conferenceProvider.get());
    UberBaseActivity_MembersInjector.injectPusherManager(instance, pusherManagerProvider.get());
    UberBaseActivity_MembersInjector.injectConferenceManager(instance, conferenceManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOrchestrator(instance, orchestratorProvider.get());
    injectVideoManager(instance, videoManagerProvider.get());
  }

  // Writes the package-visible field directly, so it can also be called by itself to set only this
  // one dependency.
  public static void injectViewModelFactory(ActiveConferenceActivity instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOrchestrator(ActiveConferenceActivity instance,
      PermissionsOrchestrator orchestrator) {
    instance.orchestrator = orchestrator;
  }

  public static void injectVideoManager(ActiveConferenceActivity instance,
      VideoManager videoManager) {
    instance.videoManager = videoManager;
  }
}
