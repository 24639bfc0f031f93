/*
 * Provides the conference notification for the call library's foreground-notification hook and
 * posts HomeActivity-targeted updates. Both paths reuse
 * ConferenceNotificationManagerImpl.createNotification and its CONFERENCE_IN_PROGRESS id, so they
 * act on the same notification.
 */
package com.solvino.notification

import android.app.Notification
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.garbeno.rtc.Call
import com.garbeno.rtc.ForegroundNotificationFactory
import com.solvino.R
import com.solvino.model.Participant
import com.solvino.model.User
import com.solvino.util.CallUtil

object ForegroundNotificationManager : ForegroundNotificationFactory<User, Participant, Any> {

  fun notify(context: Context, organizer: User, title: String, text: String) {
    val notificationManager = NotificationManagerCompat.from(context)

    // Passing local = false makes a tap open HomeActivity for the organizer's room instead of
    // ActiveConferenceActivity.
    val notification =
        ConferenceNotificationManagerImpl.createNotification(context, organizer, title, text, false)

    notificationManager.notify(ConferenceNotificationManagerImpl.CONFERENCE_IN_PROGRESS, notification)
  }

  override fun getForegroundStartNotification(
      context: Context,
      call: Call<User, Participant, Any>): Pair<Int, Notification> {

    // The user comes from the callee of CallUtil.getVoipCall(). If that is null,
    // createNotification builds the please-wait variant with no tap action.
    val user = CallUtil.getVoipCall()?.callee
    val title = context.getString(R.string.conference_in_progress)
    val text = context.getString(R.string.click_to_see_conference)

    val notification = ConferenceNotificationManagerImpl.createNotification(context, user, title, text)

    return Pair(ConferenceNotificationManagerImpl.CONFERENCE_IN_PROGRESS, notification)
  }

  override fun onForegroundStop(context: Context) {
  }
}
