/*
 * Wires ConferenceManagerImpl for Dagger from seven inputs: the call manager, the conference, the
 * current user, connectivity, the conference notification manager, the push manager and the WebRTC
 * stats uploader. create and the constructor only hold providers, get() resolves them when called,
 * and newInstance takes values already resolved, so a caller holding the values can build one
 * without providers. All three paths pass the arguments in one fixed order that must match
 * ConferenceManagerImpl's constructor.
 */
package com.solvino.activeconference.domain;

import com.garbeno.rtc.CallManager;
import com.garbeno.rtc.Callee;
import com.solvino.model.Participant;
import com.solvino.model.User;
import com.solvino.network.pusher.PusherManager;
import com.solvino.notification.ConferenceNotificationManager;
import com.solvino.objects.conference.Conference;
import com.solvino.rtc.webrtc.WebRtcStatsUploaderImpl;
import com.solvino.util.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ConferenceManagerImpl on every get(); each call asks all seven providers again, so any sharing depends on their scope.
 */
public final class ConferenceManagerImpl_Factory implements Factory<ConferenceManagerImpl> {
  /**
   * Typed over Callee, Object and Participant; Dagger matches bindings by the exact generic type,
   * so these type arguments must match the provided binding.
   */
  private final Provider<CallManager<Callee, Object, Participant>> callManagerProvider;

  private final Provider<Conference> conferenceProvider;

  private final Provider<User> currentUserProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<ConferenceNotificationManager> notificationManagerProvider;

  private final Provider<PusherManager> pusherManagerProvider;

  private final Provider<WebRtcStatsUploaderImpl> webRtcStatsUploaderProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get().
   */
  public ConferenceManagerImpl_Factory(
      Provider<CallManager<Callee, Object, Participant>> callManagerProvider,
      Provider<Conference> conferenceProvider,
      Provider<User> currentUserProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ConferenceNotificationManager> notificationManagerProvider,
      Provider<PusherManager> pusherManagerProvider,
      Provider<WebRtcStatsUploaderImpl> webRtcStatsUploaderProvider) {
    this.callManagerProvider = callManagerProvider;
    this.conferenceProvider = conferenceProvider;
    this.currentUserProvider = currentUserProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.pusherManagerProvider = pusherManagerProvider;
    this.webRtcStatsUploaderProvider = webRtcStatsUploaderProvider;
  }

  @Override
  public ConferenceManagerImpl get() {
    // Java evaluates these provider calls left to right, one get() each, and an exception from any
    // of them stops construction before the manager exists.
    return newInstance(callManagerProvider.get(), conferenceProvider.get(), currentUserProvider.get(), connectivityManagerProvider.get(), notificationManagerProvider.get(), pusherManagerProvider.get(), webRtcStatsUploaderProvider.get());
  }

  /**
   * Same result as calling the constructor with the same seven providers.
   */
  public static ConferenceManagerImpl_Factory create(
      Provider<CallManager<Callee, Object, Participant>> callManagerProvider,
      Provider<Conference> conferenceProvider,
      Provider<User> currentUserProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ConferenceNotificationManager> notificationManagerProvider,
      Provider<PusherManager> pusherManagerProvider,
      Provider<WebRtcStatsUploaderImpl> webRtcStatsUploaderProvider) {
    return new ConferenceManagerImpl_Factory(callManagerProvider, conferenceProvider, currentUserProvider, connectivityManagerProvider, notificationManagerProvider, pusherManagerProvider, webRtcStatsUploaderProvider);
  }

  /**
   * Passes its arguments straight through in the constructor's order, with no checks made here.
   */
  public static ConferenceManagerImpl newInstance(CallManager<Callee, Object, Participant> callManager, Conference conference, User currentUser, ConnectivityManager connectivityManager, ConferenceNotificationManager notificationManager, PusherManager pusherManager, WebRtcStatsUploaderImpl webRtcStatsUploader) {
    return new ConferenceManagerImpl(callManager, conference, currentUser, connectivityManager, notificationManager, pusherManager, webRtcStatsUploader);
  }
}
