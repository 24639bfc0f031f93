/*
 * Root Dagger graph for the application: its factory takes the SolviNo instance to inject, and the
 * five listed modules supply app-wide bindings.
 */
package com.solvino.di

import com.solvino.SolviNo
import com.solvino.di.permissions.PermissionsOrchestratorAbstractModule
import com.solvino.rtc.pstn.TelephonyModule

import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector

@AppScope
@Component(
    modules = [
        AndroidInjectionModule::class,
        ContentModule::class,
        UtilityManagerModule::class,
        TelephonyModule::class,
        PermissionsOrchestratorAbstractModule::class
    ]
)
interface AppComponent : AndroidInjector<SolviNo> {

    @Component.Factory
    abstract class Factory : AndroidInjector.Factory<SolviNo>

    /**
     * Each built subcomponent keeps its own UserScope objects and can use every binding of this
     * graph.
     */
    fun conferenceComponent(): ConferenceComponent.Builder
}
