package com.garbeno.coreui.designsystem

/**
 * How a presence is shown: its kind and the label to display.
 */
sealed class PresenceDisplayModel {
    abstract val label: String

    data class Online(override val label: String) : PresenceDisplayModel()
    data class Active(override val label: String) : PresenceDisplayModel()
    data class InMeeting(override val label: String) : PresenceDisplayModel()
    data class Offline(override val label: String) : PresenceDisplayModel()
}
