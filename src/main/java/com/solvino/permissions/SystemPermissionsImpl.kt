/*
 * Implements SystemPermissions by delegating each call to the AndroidX compat helpers, keeping no
 * state of its own.
 */
package com.solvino.permissions

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject

class SystemPermissionsImpl
@Inject
internal constructor() : SystemPermissions {
    // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED; the orchestrator treats
    // anything other than denied as granted.
    override fun check(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission)

    // Results arrive later in the activity's onRequestPermissionsResult with this request code,
    // which the host must forward to the orchestrator.
    override fun request(activity: Activity, permissions: List<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)

    override fun shouldShowRationale(activity: Activity, permission: String) =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
