/*
 * Sealed set of conference-setting updates under PusherUpdateType, where each setting subclass
 * overrides isOn, so the on/off state is part of its data-class equality.
 */
package com.solvino.conference.meetings.pusher.model

sealed class ConferenceInfoUpdateType(open val isOn: Boolean) : PusherUpdateType {

    data class ViSettings(override val isOn: Boolean) : ConferenceInfoUpdateType(isOn)

    data class LockSettings(override val isOn: Boolean) : ConferenceInfoUpdateType(isOn)

    data class RecordSettings(override val isOn: Boolean) : ConferenceInfoUpdateType(isOn)

    data class RemoteMuteSettings(override val isOn: Boolean) : ConferenceInfoUpdateType(isOn)

    data class RemoteUnmuteSettings(override val isOn: Boolean) : ConferenceInfoUpdateType(isOn)

    data class ScreenShareSettings(override val isOn: Boolean) : ConferenceInfoUpdateType(isOn)

    /**
     * Carries no state of its own and always reports isOn as true.
     */
    object RefreshAllSettings : ConferenceInfoUpdateType(true)
}
