/*
 * Dagger subcomponent that fills the @Inject fields of the listed activities and fragments with
 * bindings from its four modules and from the parent AppComponent. One built instance holds one
 * copy of each UserScope binding, so screens injected from the same instance share those objects,
 * while a newly built instance starts fresh. Callers get the builder from
 * AppComponent.conferenceComponent(), call build(), then call the inject overload for their screen
 * before using its injected fields.
 */
package com.solvino.di

import com.solvino.activeconference.view.ConferenceFragment
import com.solvino.activeconference.view.HangUpFragment
import com.solvino.activeconference.view.InfoFragment
import com.solvino.activity.ActiveConferenceActivity
import com.solvino.activity.SocialProfileActivity
import com.solvino.activity.UberBaseActivity
import com.solvino.fragment.ChatFragment
import com.solvino.fragment.ParticipantContactInfoFragment
import com.solvino.fragment.ParticipantsFragment
import com.solvino.fragment.SettingsFragment
import com.solvino.fragment.SocialProfileChooserFragment
import com.solvino.fragment.SocialProfileDetailsFragment
import com.solvino.fragment.SocialProfileMainFragment
import com.solvino.fragment.dialog.CallFailedFragment
import com.solvino.fragment.dialog.ShareInfoDialogFragment
import com.solvino.home.view.HomeActivity
import com.solvino.home.view.HomeFragment
import com.solvino.home.view.PinDialogFragment
import com.solvino.join.view.JoinActivity
import com.solvino.join.view.JoinOptionsFragment

import dagger.Subcomponent

/*
 * A sub-component of AppComponent for objects scoped with UserScope.
 */
@UserScope
@Subcomponent(
    modules = [
        ConferenceModule::class,
        ConferenceManagerModule::class,
        ConferenceViewModelModule::class,
        ConferenceRepositoryModule::class
    ]
)
interface ConferenceComponent {

    fun inject(activeConferenceActivity: ActiveConferenceActivity)
    fun inject(socialProfileActivity: SocialProfileActivity)
    /**
     * Members injection follows the declared type, so an activity passed here through its
     * UberBaseActivity type gets only the fields declared on UberBaseActivity and its supertypes,
     * not those of the subclass.
     */
    fun inject(uberBaseActivity: UberBaseActivity)

    fun inject(conferenceFragment: ConferenceFragment)
    fun inject(hangUpFragment: HangUpFragment)
    fun inject(infoFragment: InfoFragment)
    fun inject(chatFragment: ChatFragment)
    fun inject(participantContactInfoFragment: ParticipantContactInfoFragment)
    fun inject(participantsFragment: ParticipantsFragment)
    fun inject(settingsFragment: SettingsFragment)
    fun inject(socialProfileChooserFragment: SocialProfileChooserFragment)
    fun inject(socialProfileDetailsFragment: SocialProfileDetailsFragment)
    fun inject(socialProfileMainFragment: SocialProfileMainFragment)
    fun inject(callFailedFragment: CallFailedFragment)
    fun inject(shareInfoDialogFragment: ShareInfoDialogFragment)

    fun inject(homeActivity: HomeActivity)
    fun inject(homeFragment: HomeFragment)
    fun inject(pinDialogFragment: PinDialogFragment)

    fun inject(joinActivity: JoinActivity)
    fun inject(joinOptionsFragment: JoinOptionsFragment)

    // Builder to create instances of the SubComponent
    @Subcomponent.Builder
    interface Builder {
        // The builder takes no inputs, so every dependency must come from the modules or the
        // parent graph.
        fun build(): ConferenceComponent
    }
}
