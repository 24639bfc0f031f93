/*
 * Wires VideoManagerImpl for Dagger from the application object, the ConferenceManager and a
 * greenrobot EventBus; get() resolves all three providers per call, newInstance takes them already
 * resolved.
 */
package com.solvino.activeconference.domain;

import com.solvino.SolviNo;
import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new VideoManagerImpl on every get() from the application, conference manager and event bus providers.
 */
public final class VideoManagerImpl_Factory implements Factory<VideoManagerImpl> {
  /**
   * Typed as the application class itself rather than Context, so the binding has to supply that
   * exact type.
   */
  private final Provider<SolviNo> applicationContextProvider;

  private final Provider<ConferenceManager> conferenceManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public VideoManagerImpl_Factory(
      Provider<SolviNo> applicationContextProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.conferenceManagerProvider = conferenceManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public VideoManagerImpl get() {
    // Providers are called in argument order: the application, then the conference manager, then
    // the event bus.
    return newInstance(applicationContextProvider.get(), conferenceManagerProvider.get(), eventBusProvider.get());
  }

  public static VideoManagerImpl_Factory create(
      Provider<SolviNo> applicationContextProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new VideoManagerImpl_Factory(applicationContextProvider, conferenceManagerProvider, eventBusProvider);
  }

  /**
   * Passes the three values through in constructor order, without checks.
   */
  public static VideoManagerImpl newInstance(SolviNo applicationContext, ConferenceManager conferenceManager, EventBus eventBus) {
    return new VideoManagerImpl(applicationContext, conferenceManager, eventBus);
  }
}
