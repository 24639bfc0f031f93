/*
 * An interface only, so no request logic sits here. A screen calls setActivity and
 * registerCallback, then checkAndRequest for each PermissionType, and hands both of its platform
 * result callbacks to the matching methods unchanged.
 */
package com.solvino.permissions

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * Asks for the permissions of a [PermissionType] on behalf of one screen: the screen sets itself
 * with [setActivity], registers a [PermissionRequestCallback], and forwards its permission and
 * activity results here.
 */
interface PermissionsOrchestrator {
    fun checkAndRequest(type: PermissionType)

    fun areAllGrantedForType(type: PermissionType): Boolean

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Takes the arguments exactly as the platform delivers them to the screen.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    fun registerCallback(callback: PermissionRequestCallback)

    fun setActivity(activity: FragmentActivity)

    /** Whether cancelling the confirmation dialog still goes on to request the permissions. */
    fun setAutoRequestOnDialogCancel(autoRequest: Boolean)
}
