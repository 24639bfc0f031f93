/*
 * Builds ConferenceViewModel instances from nine dependencies: state and conference managers,
 * audio, an EventBus, Android Resources, a repository, a permissions orchestrator, storage and a
 * video manager. The constructor stores nine providers. get() asks each for a value on every call
 * and passes all nine to newInstance, which runs the constructor, so each get() makes a new view
 * model. create is a static shortcut for the constructor, and newInstance serves callers that
 * already hold the nine values. Nothing is cached or checked here.
 */
package com.solvino.activeconference.viewmodel;

import android.content.res.Resources;

import com.garbeno.rtc.audio.Audio;
import com.solvino.activeconference.domain.ActiveStateManager;
import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.activeconference.domain.ConferenceRepository;
import com.solvino.activeconference.domain.VideoManager;
import com.solvino.model.Storage;
import com.solvino.permissions.PermissionsOrchestrator;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ConferenceViewModel_Factory implements Factory<ConferenceViewModel> {
  private final Provider<ActiveStateManager> activeStateManagerProvider;

  private final Provider<Audio> audioInstanceProvider;

  private final Provider<ConferenceManager> conferenceManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ConferenceRepository> repositoryProvider;

  private final Provider<PermissionsOrchestrator> orchestratorProvider;

  private final Provider<Storage> storageProvider;

  /**
   * Supplies the same VideoManager type that ConferenceFragment_MembersInjector writes into
   * ConferenceFragment. Whether both receive one object depends on this provider's scope.
   */
  private final Provider<VideoManager> videoManagerProvider;

  public ConferenceViewModel_Factory(
      Provider<ActiveStateManager> activeStateManagerProvider,
      Provider<Audio> audioInstanceProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Resources> resourcesProvider,
      Provider<ConferenceRepository> repositoryProvider,
      Provider<PermissionsOrchestrator> orchestratorProvider,
      Provider<Storage> storageProvider,
      Provider<VideoManager> videoManagerProvider) {
    this.activeStateManagerProvider = activeStateManagerProvider;
    this.audioInstanceProvider = audioInstanceProvider;
    this.conferenceManagerProvider = conferenceManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
    this.orchestratorProvider = orchestratorProvider;
    this.storageProvider = storageProvider;
    this.videoManagerProvider = videoManagerProvider;
  }

  /**
   * Makes nine provider calls per get(), in the constructor's parameter order. A provider that
   * throws stops construction before any view model exists.
   */
  @Override
  public ConferenceViewModel get() {
    return newInstance(
        activeStateManagerProvider.get(),
        audioInstanceProvider.get(),
        conferenceManagerProvider.get(),
        eventBusProvider.get(),
        resourcesProvider.get(),
        repositoryProvider.get(),
        orchestratorProvider.get(),
        storageProvider.get(),
        videoManagerProvider.get());
  }

  /**
   * Every parameter has a distinct type, so passing providers in the wrong order fails to compile
   * rather than wiring the wrong value.
   */
  public static ConferenceViewModel_Factory create(
      Provider<ActiveStateManager> activeStateManagerProvider,
      Provider<Audio> audioInstanceProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Resources> resourcesProvider,
      Provider<ConferenceRepository> repositoryProvider,
      Provider<PermissionsOrchestrator> orchestratorProvider,
      Provider<Storage> storageProvider,
      Provider<VideoManager> videoManagerProvider) {
    return new ConferenceViewModel_Factory(
        activeStateManagerProvider,
        audioInstanceProvider,
        conferenceManagerProvider,
        eventBusProvider,
        resourcesProvider,
        repositoryProvider,
        orchestratorProvider,
        storageProvider,
        videoManagerProvider);
  }

  /**
   * Keeps the same order as get(). When the ConferenceViewModel constructor changes, this method,
   * get(), create and the constructor here all need the matching edit.
   */
  public static ConferenceViewModel newInstance(
      ActiveStateManager activeStateManager,
      Audio audioInstance,
      ConferenceManager conferenceManager,
      EventBus eventBus,
      Resources resources,
      ConferenceRepository repository,
      PermissionsOrchestrator orchestrator,
      Storage storage,
      VideoManager videoManager) {
    return new ConferenceViewModel(
        activeStateManager,
        audioInstance,
        conferenceManager,
        eventBus,
        resources,
        repository,
        orchestrator,
        storage,
        videoManager);
  }
}
