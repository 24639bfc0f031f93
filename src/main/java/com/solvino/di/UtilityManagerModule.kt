/*
 * Tells Dagger which concrete class to hand out for each of four helper interfaces, so callers
 * inject the interface type and, because every binding carries @AppScope, share one instance per
 * component that declares that scope.
 */
package com.solvino.di

import com.solvino.notification.ConferenceNotificationManager
import com.solvino.notification.ConferenceNotificationManagerImpl
import com.solvino.user.UserManager
import com.solvino.user.UserManagerImpl
import com.solvino.util.ConnectivityManager
import com.solvino.util.ConnectivityManagerImpl
import com.solvino.util.UnauthorizedHandler
import com.solvino.util.UnauthorizedHandlerImpl

import dagger.Binds
import dagger.Module

/**
 * Binds the app-scoped helper managers to their implementations.
 */
@Module
abstract class UtilityManagerModule {

  @AppScope
  @Binds
  abstract fun bindsUnauthorizedHandler(
    impl: UnauthorizedHandlerImpl
  ): UnauthorizedHandler

  @AppScope
  @Binds
  abstract fun bindsUserManager(
    impl: UserManagerImpl
  ): UserManager

  @AppScope
  @Binds
  abstract fun bindsConnectivityManager(
    impl: ConnectivityManagerImpl
  ): ConnectivityManager

  @AppScope
  @Binds
  abstract fun bindsConferenceNotificationManager(
    impl: ConferenceNotificationManagerImpl
  ): ConferenceNotificationManager
}
