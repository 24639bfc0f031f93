/*
 * Lets the app supply a notification and its id for a call, and react when the foreground stops.
 */
package com.garbeno.rtc

import android.app.Notification
import android.content.Context

interface ForegroundNotificationFactory<T : Callee, S, U> {
    fun getForegroundStartNotification(
        context: Context,
        call: Call<T, S, U>
    ): Pair<Int, Notification>?

    fun onForegroundStop(context: Context)
}
