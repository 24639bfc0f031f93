/*
 * Posts, updates and removes the single conference-in-progress notification. All of these use one
 * fixed id, so each post replaces the previous one and cancel removes it. initChannels has to run
 * first on Android O and later, because createNotification builds every notification on the
 * channel it creates. Both notify overloads go through the companion's shared createNotification
 * builder, which ForegroundNotificationManager also calls. The implementation here always keeps
 * the default local = true. The application context is captured once at construction and serves
 * every system-service and string lookup.
 */
package com.solvino.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.solvino.R
import com.solvino.SolviNo
import com.solvino.activity.ActiveConferenceActivity
import com.solvino.di.AppScope
import com.solvino.home.view.HomeActivity
import com.solvino.model.User
import com.solvino.util.GlobalUtil

import javax.inject.Inject

@AppScope
class ConferenceNotificationManagerImpl
@Inject constructor(uber: SolviNo) : ConferenceNotificationManager {

  // Holds the application context rather than an activity, so this app-scoped instance never keeps
  // a shorter-lived context alive.
  private val context: Context

  init {
    context = uber.applicationContext
  }

  @TargetApi(Build.VERSION_CODES.O)
  override fun initChannels() {
    // Notification channels exist only from Android O, so on older versions the method returns
    // without creating anything.
    if (!GlobalUtil.hasOreo()) {
      return
    }

    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The channel is created only when no channel with CHANNEL_ID exists yet, and an existing
    // channel is left as it is.
    if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
      val channel = NotificationChannel(
          CHANNEL_ID,
          context.getString(R.string.conference_notification_channel),
          NotificationManager.IMPORTANCE_DEFAULT
      )
      channel.description = context.getString(R.string.conference_notification_channel_description)
      channel.lightColor = R.color.primary
      channel.enableLights(true)
      channel.enableVibration(false)
      notificationManager.createNotificationChannel(channel)
    }
  }

  // Supplies the default in-progress title and the tap-to-see text, then delegates to the
  // three-argument overload.
  override fun notify(organizer: User) {
    val title = context.getString(R.string.conference_in_progress)
    val text = context.getString(R.string.click_to_see_conference)

    notify(organizer, title, text)
  }

  override fun notify(organizer: User, title: String, text: String) {
    val notificationManager = NotificationManagerCompat.from(context)
    val notification = createNotification(context, organizer, title, text)

    // Uses the same id as cancel, so repeated calls update one notification in place instead of
    // stacking new ones.
    notificationManager.notify(CONFERENCE_IN_PROGRESS, notification)
  }

  override fun cancel() {
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.cancel(CONFERENCE_IN_PROGRESS)
  }

  companion object {

    /**
     * Shared notification id. ForegroundNotificationManager posts and returns this id too, so
     * every path addresses the same notification.
     */
    const val CONFERENCE_IN_PROGRESS = 373
    private const val CHANNEL_ID = "uc_notification_channel_id"
    private const val NOTIFICATION_COLOR = R.color.primary

    /**
     * Builds the notification. With a non-null organizer, a tap opens ActiveConferenceActivity
     * when local is true, or HomeActivity for organizer.roomPath with FLAG_ACTIVITY_CLEAR_TOP when
     * local is false. With a null organizer there is no tap action, and the text passed in is
     * replaced by a please-wait string.
     */
    fun createNotification(
        context: Context,
        organizer: User?,
        title: String,
        text: String,
        local: Boolean = true
    ): Notification {
      // setAutoCancel(false) keeps the notification after it is tapped. setOnlyAlertOnce makes
      // later updates under the same id silent after the first alert.
      val builder = NotificationCompat.Builder(context, CHANNEL_ID)
          .setColor(ContextCompat.getColor(context, NOTIFICATION_COLOR))
          .setSmallIcon(R.drawable.uc_icon_white)
          .setTicker(context.getString(R.string.app_name))
          .setWhen(System.currentTimeMillis())
          .setPriority(NotificationCompat.PRIORITY_DEFAULT)
          .setAutoCancel(false)
          .setContentTitle(title)
          .setContentText(text)
          .setOnlyAlertOnce(true)

      if (organizer != null) {
        val notificationIntent: Intent = if (local) {
          Intent(context, ActiveConferenceActivity::class.java)
        } else {
          HomeActivity.getStartIntent(context, organizer.roomPath)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // Request code 0 combined with FLAG_CANCEL_CURRENT cancels any earlier matching pending
        // intent and replaces it, so the latest target activity applies.
        val pendingNotificationIntent =
            PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        builder.setContentIntent(pendingNotificationIntent)
      } else {
        builder.setContentText(context.getString(R.string.please_wait))
      }

      return builder.build()
    }
  }
}
