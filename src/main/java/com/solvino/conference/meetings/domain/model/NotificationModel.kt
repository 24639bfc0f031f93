package com.solvino.conference.meetings.domain.model

/**
 * createTime is captured once per instance at construction, so each notification,
 * SelfCohostNotification too, keeps the time it was made. It is not a constructor parameter of the
 * data subclasses, so equals and hashCode ignore it.
 */
sealed class NotificationModel(val createTime: Long = System.currentTimeMillis()) {
    data class HandRaisedNotification(val name: String) : NotificationModel()
    data class JoinPendingNotification(val name: String) : NotificationModel()
    data class CohostNotification(val name: String) : NotificationModel()
    class SelfCohostNotification : NotificationModel()
    data class JoinCallNotification(val name: String) : NotificationModel()
    data class ChatNotification(
        val imageUrl: String? = null,
        val message: String,
        val name: String,
        val profileUrl: String?
    ) : NotificationModel()

    data class DeclinedSpeakerPromotionNotification(val name: String) : NotificationModel()
}
