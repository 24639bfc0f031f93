/*
 * Provides platform and library singletons to the app graph, mostly by calling their own
 * getInstance or getDefault accessors.
 */
package com.solvino.di

import android.content.res.Resources

import com.garbeno.rtc.CallManager
import com.garbeno.rtc.Callee
import com.garbeno.rtc.audio.Audio
import com.solvino.SolviNo
import com.solvino.model.Participant
import com.solvino.model.Storage
import com.solvino.network.Api

import dagger.Module
import dagger.Provides

import org.greenrobot.eventbus.EventBus

/**
 * Module providing a number of handy classes
 */
@Module
object ContentModule {

    /**
     * AppScope keeps the first result for the life of AppComponent; provideApi and
     * provideCallManager carry no scope, so Dagger calls getInstance on every request.
     */
    @AppScope
    @Provides
    fun provideResources(uber: SolviNo): Resources? {
        return uber.resources
    }

    @Provides
    fun provideApi(): Api {
        return Api.getInstance()
    }

    @AppScope
    @Provides
    fun provideAudioInstance(): Audio {
        return Audio.getInstance()
    }

    @AppScope
    @Provides
    fun provideEventBus(): EventBus {
        return EventBus.getDefault()
    }

    @AppScope
    @Provides
    fun provideStorage(): Storage {
        return Storage.getInstance()
    }

    @Provides
    fun provideCallManager(): CallManager<Callee, Any, Participant> {
        return CallManager.getInstance()
    }
}
