/*
 * Turns a participant update into an optional notification, chosen by the update's type string and
 * by whether the participant's userId matches the conference's current user. Any type not listed,
 * or an event the current user should not be told about, yields null.
 */
package com.solvino.conference.meetings.pusher.model

import com.solvino.conference.meetings.domain.model.Conference
import com.solvino.conference.meetings.domain.model.NotificationModel

/**
 * Translate a [PusherUpdate.ParticipantUpdate] into a [NotificationModel].
 */
fun PusherUpdate.ParticipantUpdate.toNotification(conference: Conference): NotificationModel? {
    // Type strings must match exactly; "promotion_rejected" and "hand_raised" produce a notice
    // only when an organizer or cohost sees another participant's event.
    return when (type) {
        "promotion_rejected" -> {
            if (participant.userId != conference.currentUser.id) {
                if (conference.isOrganizerOrCohost) {
                    NotificationModel.DeclinedSpeakerPromotionNotification(participant.displayName)
                } else {
                    null
                }
            } else {
                null
            }
        }
        "cohost_on" -> {
            // For "cohost_on", being promoted oneself gets the self notification, while anyone
            // else's promotion is reported by display name.
            if (participant.userId == conference.currentUser.id) {
                NotificationModel.SelfCohostNotification()
            } else {
                NotificationModel.CohostNotification(participant.displayName)
            }
        }
        "hand_raised" -> {
            if (participant.userId != conference.currentUser.id) {
                if (conference.isOrganizerOrCohost) {
                    NotificationModel.HandRaisedNotification(participant.displayName)
                } else {
                    null
                }
            } else {
                null
            }
        }
        else -> null
    }
}
