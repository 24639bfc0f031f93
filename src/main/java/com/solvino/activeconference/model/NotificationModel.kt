package com.solvino.activeconference.model

import java.util.concurrent.TimeUnit

sealed class NotificationModel(
    private val createTime: Long = System.currentTimeMillis()
) {
    /**
     * True only within one minute of creation. createTime is set when the object is built, so each
     * notification, SelfCohostNotification too, is timed from when it was made.
     */
    fun shouldShow() = (System.currentTimeMillis() - createTime) < TimeUnit.MINUTES.toMillis(1)

    data class ChatNotification(
        val name: String, val message: String, val profileUrl: String?
    ) : NotificationModel()

    data class CohostNotification(val name: String) : NotificationModel()

    class SelfCohostNotification : NotificationModel()

    data class JoinCallNotification(val name: String) : NotificationModel()
}
