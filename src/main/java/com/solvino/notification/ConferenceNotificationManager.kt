package com.solvino.notification

import com.solvino.model.User

interface ConferenceNotificationManager {

  /**
   * Initializes the notification channels used by the application. Should be called
   * before notifying any messages.
   */
  fun initChannels()

  /**
   * Posts or replaces the single in-progress notification, using the default in-progress title and
   * text.
   */
  fun notify(organizer: User)
  fun notify(organizer: User, title: String, text: String)

  /**
   * Cancels the conference in progress notification.
   */
  fun cancel()

}
