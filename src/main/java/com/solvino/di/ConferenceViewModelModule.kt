/*
 * Contributes each listed ViewModel to a Dagger map keyed by its class, which
 * DaggerViewModelFactory receives as class-to-provider entries. The bindings carry no scope, so
 * each Provider.get() builds a new ViewModel; reuse across configuration changes comes from the
 * ViewModelStore of ViewModelProvider, which calls the factory only when no instance is stored.
 * Each ViewModel must be constructible by the graph, and its dependencies may be UserScope ones
 * because this module is installed in the subcomponent.
 */
package com.solvino.di

import androidx.lifecycle.ViewModel

import com.solvino.activeconference.viewmodel.ActiveConferenceViewModel
import com.solvino.activeconference.viewmodel.CallControlsViewModel
import com.solvino.activeconference.viewmodel.CallViewModel
import com.solvino.activeconference.viewmodel.ConferenceViewModel
import com.solvino.activeconference.viewmodel.HangUpViewModel
import com.solvino.activeconference.viewmodel.InfoViewModel
import com.solvino.activeconference.viewmodel.ParticipantsViewModel
import com.solvino.home.viewmodel.HomeViewModel
import com.solvino.home.viewmodel.NavigationViewModel
import com.solvino.home.viewmodel.PinViewModel
import com.solvino.join.viewmodel.JoinViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * View Models for activities and fragments that are scoped within the ConferenceModule
 */
@Module
abstract class ConferenceViewModelModule {

    /**
     * Adding a ViewModel means adding one method like this; two methods with the same key make the
     * graph fail to compile.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ActiveConferenceViewModel::class)
    abstract fun bindActiveConferenceViewModel(viewModel: ActiveConferenceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CallControlsViewModel::class)
    abstract fun bindCallControlsViewModel(viewModel: CallControlsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CallViewModel::class)
    abstract fun bindCallViewModel(viewModel: CallViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ConferenceViewModel::class)
    abstract fun bindConferenceViewModel(viewModel: ConferenceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HangUpViewModel::class)
    abstract fun bindHangUpViewModel(viewModel: HangUpViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    abstract fun bindHomeViewModel(viewModel: HomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InfoViewModel::class)
    abstract fun bindInfoViewModel(viewModel: InfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(JoinViewModel::class)
    abstract fun bindJoinViewModel(viewModel: JoinViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NavigationViewModel::class)
    abstract fun bindNavigationViewModel(viewModel: NavigationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ParticipantsViewModel::class)
    abstract fun bindParticipantViewModel(viewModel: ParticipantsViewModel): ViewModel

    /**
     * The key must name the bound class itself, since the factory first looks up the requested
     * class exactly.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PinViewModel::class)
    abstract fun bindPinViewModel(viewModel: PinViewModel): ViewModel
}
