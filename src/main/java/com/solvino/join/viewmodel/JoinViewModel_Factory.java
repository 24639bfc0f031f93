/*
 * Creates JoinViewModel instances for Dagger from eight providers: the current user, the
 * conference manager and repository, the join use case, phone number utilities, the room
 * repository, storage and telephony. Each get call resolves every provider once, in declaration
 * order. It passes the values by position to newInstance, which forwards them unchanged to the
 * constructor. create and the public constructor are two interchangeable ways to hold the
 * providers.
 */
package com.solvino.join.viewmodel;

import com.solvino.activeconference.domain.ConferenceManager;
import com.solvino.activeconference.domain.ConferenceRepository;
import com.solvino.home.viewmodel.RoomRepository;
import com.solvino.join.domain.JoinUseCase;
import com.solvino.model.Storage;
import com.solvino.model.User;
import com.solvino.rtc.pstn.TelephonyProvider;

import dagger.internal.Factory;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import javax.inject.Provider;

public final class JoinViewModel_Factory implements Factory<JoinViewModel> {
  private final Provider<User> currentUserProvider;

  private final Provider<ConferenceManager> conferenceManagerProvider;

  private final Provider<ConferenceRepository> conferenceRepositoryProvider;

  private final Provider<JoinUseCase> joinUseCaseProvider;

  private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  private final Provider<Storage> storageProvider;

  /**
   * Unlike the other fields, this one has no Provider suffix in its name, yet it still holds a
   * Provider of TelephonyProvider. get calls get on it to obtain the TelephonyProvider itself.
   */
  private final Provider<TelephonyProvider> telephonyProvider;

  public JoinViewModel_Factory(
      Provider<User> currentUserProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<ConferenceRepository> conferenceRepositoryProvider,
      Provider<JoinUseCase> joinUseCaseProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<Storage> storageProvider,
      Provider<TelephonyProvider> telephonyProvider) {
    this.currentUserProvider = currentUserProvider;
    this.conferenceManagerProvider = conferenceManagerProvider;
    this.conferenceRepositoryProvider = conferenceRepositoryProvider;
    this.joinUseCaseProvider = joinUseCaseProvider;
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
    this.roomRepositoryProvider = roomRepositoryProvider;
    this.storageProvider = storageProvider;
    this.telephonyProvider = telephonyProvider;
  }

  @Override
  public JoinViewModel get() {
    // Arguments are matched by position. Adding or reordering a dependency means changing the
    // fields, both constructors' parameter lists, this call and newInstance together.
    return newInstance(
        currentUserProvider.get(),
        conferenceManagerProvider.get(),
        conferenceRepositoryProvider.get(),
        joinUseCaseProvider.get(),
        phoneNumberUtilProvider.get(),
        roomRepositoryProvider.get(),
        storageProvider.get(),
        telephonyProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is cached here.
   */
  public static JoinViewModel_Factory create(
      Provider<User> currentUserProvider,
      Provider<ConferenceManager> conferenceManagerProvider,
      Provider<ConferenceRepository> conferenceRepositoryProvider,
      Provider<JoinUseCase> joinUseCaseProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider,
      Provider<RoomRepository> roomRepositoryProvider,
      Provider<Storage> storageProvider,
      Provider<TelephonyProvider> telephonyProvider) {
    return new JoinViewModel_Factory(
        currentUserProvider,
        conferenceManagerProvider,
        conferenceRepositoryProvider,
        joinUseCaseProvider,
        phoneNumberUtilProvider,
        roomRepositoryProvider,
        storageProvider,
        telephonyProvider);
  }

  /**
   * Skips the providers entirely, for a caller that already holds every dependency. It performs no
   * checks of its own and hands each argument to the JoinViewModel constructor exactly as given.
   */
  public static JoinViewModel newInstance(
      User currentUser,
      ConferenceManager conferenceManager,
      ConferenceRepository conferenceRepository,
      JoinUseCase joinUseCase,
      PhoneNumberUtil phoneNumberUtil,
      RoomRepository roomRepository,
      Storage storage,
      TelephonyProvider telephonyProvider) {
    return new JoinViewModel(
        currentUser,
        conferenceManager,
        conferenceRepository,
        joinUseCase,
        phoneNumberUtil,
        roomRepository,
        storage,
        telephonyProvider);
  }
}
