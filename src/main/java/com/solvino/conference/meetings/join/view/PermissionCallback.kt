/*
 * Receives a permission result and ignores it, so grant and denial both change nothing.
 */
package com.solvino.conference.meetings.join.view

import androidx.activity.result.ActivityResultCallback

internal object PermissionCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // empty
    }
}
