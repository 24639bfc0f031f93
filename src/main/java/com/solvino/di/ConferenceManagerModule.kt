/*
 * Maps each manager interface to its Impl class for the conference subcomponent; being abstract
 * with only @Binds methods, the module is never instantiated.
 */
package com.solvino.di

import com.solvino.activeconference.domain.ActiveStateManager
import com.solvino.activeconference.domain.ActiveStateManagerImpl
import com.solvino.activeconference.domain.ConferenceManager
import com.solvino.activeconference.domain.ConferenceManagerImpl
import com.solvino.activeconference.domain.ExitConferenceManager
import com.solvino.activeconference.domain.ExitConferenceManagerImpl
import com.solvino.activeconference.domain.VideoManager
import com.solvino.activeconference.domain.VideoManagerImpl
import com.solvino.network.pusher.PusherManager
import com.solvino.network.pusher.PusherManagerImpl

import dagger.Binds
import dagger.Module

@Module
abstract class ConferenceManagerModule {

    /**
     * UserScope makes every request for ActiveStateManager within one ConferenceComponent return
     * the same Impl instance; the same holds for each binding below.
     */
    @UserScope
    @Binds
    abstract fun bindActiveStateManager(managerImpl: ActiveStateManagerImpl): ActiveStateManager

    @UserScope
    @Binds
    abstract fun bindVideoManager(managerImpl: VideoManagerImpl): VideoManager

    @UserScope
    @Binds
    abstract fun bindExitConferenceManager(managerImpl: ExitConferenceManagerImpl): ExitConferenceManager

    @UserScope
    @Binds
    abstract fun bindConferenceManager(managerImpl: ConferenceManagerImpl): ConferenceManager

    @UserScope
    @Binds
    abstract fun bindPusherManager(managerImpl: PusherManagerImpl): PusherManager
}
