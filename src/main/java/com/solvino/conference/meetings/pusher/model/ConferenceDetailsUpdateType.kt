/*
 * Sealed set of conference-details updates under PusherUpdateType, each fixing two flags for its
 * subclass: updateNavigationMenu and updateToolbar. Only ToolbarUpdate sets updateToolbar;
 * StreamerNotification and WaitingPstnUserNotification always set the navigation flag, and
 * ParticipantNotification takes it from the caller.
 */
package com.solvino.conference.meetings.pusher.model

import com.solvino.conference.meetings.domain.model.NotificationModel

sealed class ConferenceDetailsUpdateType(open val updateNavigationMenu: Boolean,
                                         val updateToolbar: Boolean) : PusherUpdateType {

    /**
     * Overriding updateNavigationMenu makes the caller's value part of equals and copy, and passes
     * the same value to the base constructor.
     */
    data class ParticipantNotification(override val updateNavigationMenu: Boolean,
                                       val notification: NotificationModel?) : ConferenceDetailsUpdateType(updateNavigationMenu, false)

    data class NewChat(val notification: NotificationModel.ChatNotification) : ConferenceDetailsUpdateType(false, false)

    data class StreamerNotification(val notification: NotificationModel?) : ConferenceDetailsUpdateType(true, false)

    data class WaitingPstnUserNotification(val notification: NotificationModel?) : ConferenceDetailsUpdateType(true, false)

    /**
     * Singleton objects like this one compare by identity and carry no payload, only their fixed
     * flags.
     */
    object ToolbarUpdate : ConferenceDetailsUpdateType(false, true)

    object FreeTimeOut : ConferenceDetailsUpdateType(false, false)

    object CallStarted : ConferenceDetailsUpdateType(false, false)
}
