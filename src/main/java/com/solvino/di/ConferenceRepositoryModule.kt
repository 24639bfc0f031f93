/*
 * Binds the repository, join use case and stats uploader interfaces to their Impl classes, each
 * cached once per ConferenceComponent through UserScope.
 */
package com.solvino.di

import com.solvino.activeconference.domain.ConferenceRepository
import com.solvino.activeconference.domain.ConferenceRepositoryImpl
import com.solvino.activeconference.domain.ConferenceSettingsRepository
import com.solvino.activeconference.domain.ConferenceSettingsRepositoryImpl
import com.solvino.home.viewmodel.RoomRepository
import com.solvino.home.viewmodel.RoomRepositoryImpl
import com.solvino.join.domain.JoinUseCase
import com.solvino.join.domain.JoinUseCaseImpl
import com.solvino.rtc.webrtc.WebRtcStatsUploader
import com.solvino.rtc.webrtc.WebRtcStatsUploaderImpl

import dagger.Binds
import dagger.Module

@Module
abstract class ConferenceRepositoryModule {

    @UserScope
    @Binds
    abstract fun bindConferenceRepository(repository: ConferenceRepositoryImpl): ConferenceRepository

    @UserScope
    @Binds
    abstract fun bindRoomRepository(repositoryImpl: RoomRepositoryImpl): RoomRepository

    /**
     * Because of UserScope, the same JoinUseCaseImpl instance is handed to every screen injected
     * from one subcomponent.
     */
    @UserScope
    @Binds
    abstract fun bindJoinUseCase(useCaseImpl: JoinUseCaseImpl): JoinUseCase

    @UserScope
    @Binds
    abstract fun bindSettingRepository(repository: ConferenceSettingsRepositoryImpl): ConferenceSettingsRepository

    /**
     * Requests for the Impl type itself are not covered by this scope; only the interface type is
     * cached here.
     */
    @UserScope
    @Binds
    abstract fun bindWebRtcStatsUploader(statsUploaderImpl: WebRtcStatsUploaderImpl): WebRtcStatsUploader
}
