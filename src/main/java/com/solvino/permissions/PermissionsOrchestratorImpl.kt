/*
 * Coordinates runtime permission requests for a host FragmentActivity and reports outcomes to a
 * registered PermissionRequestCallback. setActivity and registerCallback must be called first,
 * because both are held weakly and a missing reference makes most entry points throw
 * IllegalStateException. checkAndRequest either reports allGranted at once or asks the system. The
 * host then forwards onRequestPermissionsResult, which chooses between a rationale dialog, a
 * permanent-denial dialog that offers the app settings screen, and a direct denial callback. The
 * return from settings comes back through onActivityResult, which re-checks the type that sent the
 * user there.
 */
package com.solvino.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.solvino.model.Storage
import java.lang.ref.WeakReference
import javax.inject.Inject

class PermissionsOrchestratorImpl
@Inject
internal constructor(
    private val confirmationDialogFactory: ConfirmationDialog.Factory,
    private val systemPermissions: SystemPermissions,
    private val storage: Storage
) : PermissionsOrchestrator {

    private var autoRequestOnDialogCancel: Boolean = false

    // Held weakly so the activity and callback are not kept alive. Direct entry points throw if
    // they were collected, while dialog click handlers re-read the reference and silently skip.
    private var weakCallback: WeakReference<PermissionRequestCallback>? =
        null

    private var weakActivity: WeakReference<FragmentActivity>? = null
    // Remembers which type opened the settings screen so onActivityResult can re-check it; it is
    // cleared after that check unless the type came back fully granted.
    private var permissionThatTriggeredNavigationToSettings: PermissionType? = null

    // Stores the type before launching, then opens this app's system details screen with
    // PERMANENTLY_DENIED_REQUEST_CODE so the return is routed to onActivityResult.
    private val navigateToSettings: (activity: FragmentActivity, permissionType: PermissionType) -> Unit =
        { activity, permissionType ->
            permissionThatTriggeredNavigationToSettings = permissionType

            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                getDataUri(activity)
            )
            activity.startActivityForResult(
                intent,
                PERMANENTLY_DENIED_REQUEST_CODE
            )
        }

    override fun checkAndRequest(type: PermissionType) {
        when {
            // Even when everything is already granted, a registered callback is required;
            // otherwise this throws instead of dropping the result.
            areAllGrantedForType(type) -> weakCallback?.get()?.allGranted(
                type
            ) ?: throw IllegalStateException(
                "weakCallback.get() returned null and could not continue"
            )
            else -> makeInitialRequest(permissionType = type)
        }
    }

    override fun areAllGrantedForType(type: PermissionType) =
        isCompletelyGranted(type)

    // Only the settings return code is handled here; any other request code is ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PERMANENTLY_DENIED_REQUEST_CODE -> {
                // If no type is pending, nothing is reported, but a collected callback still
                // throws.
                weakCallback?.get()?.let { callback ->
                    permissionThatTriggeredNavigationToSettings?.let {
                        // For example, if the user enabled CAMERA in settings, allGranted is
                        // reported and the method returns early; otherwise permanent denial is
                        // reported again.
                        when {
                            areAllGrantedForType(
                                type = it
                            ) -> return callback.allGranted(type = it)
                            else -> callback.atLeastOneIsPermanentlyDenied(type = it)
                        }
                    }
                    permissionThatTriggeredNavigationToSettings = null
                    return
                } ?: throw IllegalStateException(
                    "weakCallback.get() returned null and could not continue"
                )
            }
            else -> {
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Both references are read up front, so a collected activity or callback fails before any
        // result is interpreted.
        val activity = weakActivity?.get()
            ?: throw IllegalStateException(
                "weakActivity.get() returned null and could not continue"
            )

        val callback = weakCallback?.get()
            ?: throw IllegalStateException(
                "weakCallback.get() returned null and could not continue"
            )

        // The request code is mapped back to its type, and an unknown code matches nothing, so it
        // is ignored. The grant state is re-read from the system rather than taken from
        // grantResults.
        TYPE_REGISTRY.firstOrNull { it.requestCode == requestCode }?.apply {

            when {
                areAllGrantedForType(type = this) -> {
                    callback.allGranted(type = this)
                    return
                }
            }

            when {
                // Checked before permanent denial: Android asks for a rationale after an ordinary
                // denial, so a confirmation dialog is shown, and its deny path reports
                // atLeastOneDenied.
                shouldShowRationale(this, activity, systemPermissions) ->
                    confirmationDialogFactory
                        .get(type = this) {
                            // The callback is re-read at click time, so if it has been collected
                            // nothing is reported.
                            weakCallback?.get()?.atLeastOneDenied(type = this)
                        }
                        .show(activity)

                // No rationale for any permission is treated as permanent denial. The type is
                // recorded in storage before the settings dialog is shown.
                shouldShowPermanentDenialDialog(this) -> {
                    storage.setPermission(this)

                    confirmationDialogFactory
                        .getForPermanentlyDenied(
                            type = this,
                            onCancel = {
                                weakCallback?.get()?.atLeastOneIsPermanentlyDenied(
                                    type = this
                                )
                            },
                            onNavigateToSettings = {
                                weakCallback?.get()?.onNavigateToSettings(type = this)
                                navigateToSettings(activity, this)
                            }
                        )
                        .show(activity)
                }
                else -> callback.atLeastOneIsPermanentlyDenied(type = this)
            }
        }
    }

    override fun registerCallback(callback: PermissionRequestCallback) {
        weakCallback =
            WeakReference(callback)
    }

    override fun setActivity(activity: FragmentActivity) {
        weakActivity = WeakReference(activity)
    }

    override fun setAutoRequestOnDialogCancel(autoRequest: Boolean) {
        autoRequestOnDialogCancel = autoRequest
    }

    // Throws when no activity is set, because the system request needs one.
    private fun makeInitialRequest(permissionType: PermissionType) {
        val activity = weakActivity?.get()
            ?: throw IllegalStateException(
                "weakActivity.get() returned null and could not continue"
            )
        requestSystemPermissions(activity, permissionType)
    }

    private fun requestSystemPermissions(
        activity: Activity,
        permissionType: PermissionType
    ) {
        systemPermissions.request(
            activity,
            permissionType.rawPermissions,
            permissionType.requestCode
        )
    }

    // Without a live activity the type counts as not granted. Every raw permission must be
    // non-denied: PHONE with CALL_PHONE granted but READ_PHONE_STATE denied returns false.
    private fun isCompletelyGranted(permissionType: PermissionType): Boolean {
        weakActivity?.get()?.apply {
            return permissionType.rawPermissions.all {
                systemPermissions.check(this, it) != PackageManager.PERMISSION_DENIED
            }
        }
        return false
    }

    private fun shouldShowRationale(
        permissionType: PermissionType,
        activity: Activity,
        permissionsHandler: SystemPermissions
    ): Boolean {
        return permissionType.rawPermissions.any { rawPermission ->
            permissionsHandler.shouldShowRationale(
                activity,
                rawPermission
            )
        }
    }

    // Required types always get the dialog. PHONE gets it only while storage.permissions lacks
    // "PHONE", so once setPermission has recorded it, later permanent denials go straight to the
    // callback.
    private fun shouldShowPermanentDenialDialog(permissionType: PermissionType) =
        permissionType.required || !storage.permissions.contains(permissionType.name)

    companion object {
        // Holds every PermissionType and is searched by request code when results arrive.
        private val TYPE_REGISTRY = setOf(*PermissionType.values())

        // Builds a package URI naming this app, which the settings intent needs to open this app's
        // details screen.
        fun getDataUri(context: Context): Uri =
            Uri.fromParts(
                "package",
                context.packageName,
                null
            )

        // Each type has a distinct code so results can be routed, and the settings return code
        // differs from all three.
        const val MICROPHONE_REQUEST_CODE =
            701
        const val PHONE_REQUEST_CODE =
            702
        const val CAMERA_REQUEST_CODE = 703

        const val PERMANENTLY_DENIED_REQUEST_CODE =
            999
    }
}
