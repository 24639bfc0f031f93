/*
 * Builds CallControlsViewModel instances from providers of the audio object, the conference, the
 * conference manager and an EventBus. get() pulls one value from each provider per call and
 * forwards them to newInstance, which runs the constructor. Every get() therefore yields a new
 * view model, while the providers decide whether the parts inside are shared. create only stores
 * the providers.
 */
package com.solvino.activeconference.viewmodel;

import com.garbeno.rtc.audio.Audio;
import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.objects.conference.Conference;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CallControlsViewModel_Factory implements Factory<CallControlsViewModel> {
  private final Provider<Audio> audioInstanceProvider;

  private final Provider<Conference> conferenceProvider;

  private final Provider<ConferenceManager> conferenceManagerProvider;

  /**
   * Supplies the greenrobot EventBus handed to the view model. Which bus instance arrives depends
   * on how this provider is bound.
   */
  private final Provider<EventBus> eventBusProvider;

  public CallControlsViewModel_Factory(
      Provider<Audio> audioInstanceProvider,
      Provider<Conference> conferenceProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.audioInstanceProvider = audioInstanceProvider;
    this.conferenceProvider = conferenceProvider;
    this.conferenceManagerProvider = conferenceManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CallControlsViewModel get() {
    return newInstance(
        audioInstanceProvider.get(),
        conferenceProvider.get(),
        conferenceManagerProvider.get(),
        eventBusProvider.get());
  }

  public static CallControlsViewModel_Factory create(
      Provider<Audio> audioInstanceProvider,
      Provider<Conference> conferenceProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new CallControlsViewModel_Factory(
        audioInstanceProvider, conferenceProvider, conferenceManagerProvider, eventBusProvider);
  }

  /**
   * Argument order must match CallControlsViewModel's constructor: audio, conference, manager,
   * bus.
   */
  public static CallControlsViewModel newInstance(
      Audio audioInstance,
      Conference conference,
      ConferenceManager conferenceManager,
      EventBus eventBus) {
    return new CallControlsViewModel(audioInstance, conference, conferenceManager, eventBus);
  }
}
