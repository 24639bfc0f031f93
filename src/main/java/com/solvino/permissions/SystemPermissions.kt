/*
 * Wraps Android's single-permission check, the batch request and the rationale query behind an
 * interface that the orchestrator depends on.
 */
package com.solvino.permissions

import android.app.Activity
import android.content.Context

interface SystemPermissions {
    fun check(context: Context, permission: String): Int

    fun request(activity: Activity, permissions: List<String>, requestCode: Int)

    fun shouldShowRationale(activity: Activity, permission: String): Boolean
}
