package com.solvino;

import com.solvino.di.ConferenceComponent;
import com.solvino.notification.ConferenceNotificationManager;
import com.solvino.user.UserManager;
import com.solvino.util.ConnectivityManager;
import com.solvino.util.UnauthorizedHandler;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the application's injected fields, after the android injector of DaggerApplication.
 */
public final class SolviNo_MembersInjector implements MembersInjector<SolviNo> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UnauthorizedHandler> unauthorizedHandlerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<ConferenceComponent.Builder> conferenceComponentBuilderProvider;

  private final Provider<ConferenceNotificationManager> notificationManagerProvider;

  public SolviNo_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UnauthorizedHandler> unauthorizedHandlerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ConferenceComponent.Builder> conferenceComponentBuilderProvider,
      Provider<ConferenceNotificationManager> notificationManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.unauthorizedHandlerProvider = unauthorizedHandlerProvider;
    this.userManagerProvider = userManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.conferenceComponentBuilderProvider = conferenceComponentBuilderProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<SolviNo> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UnauthorizedHandler> unauthorizedHandlerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ConferenceComponent.Builder> conferenceComponentBuilderProvider,
      Provider<ConferenceNotificationManager> notificationManagerProvider) {
    return new SolviNo_MembersInjector(androidInjectorProvider, unauthorizedHandlerProvider,
        userManagerProvider, connectivityManagerProvider, conferenceComponentBuilderProvider,
        notificationManagerProvider);
  }

  @Override
  public void injectMembers(SolviNo instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectUnauthorizedHandler(instance, unauthorizedHandlerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectConferenceComponentBuilder(instance, conferenceComponentBuilderProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectUnauthorizedHandler(SolviNo instance,
      UnauthorizedHandler unauthorizedHandler) {
    instance.unauthorizedHandler = unauthorizedHandler;
  }

  public static void injectUserManager(SolviNo instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectConnectivityManager(SolviNo instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  public static void injectConferenceComponentBuilder(SolviNo instance,
      ConferenceComponent.Builder conferenceComponentBuilder) {
    instance.conferenceComponentBuilder = conferenceComponentBuilder;
  }

  public static void injectNotificationManager(SolviNo instance,
      ConferenceNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
