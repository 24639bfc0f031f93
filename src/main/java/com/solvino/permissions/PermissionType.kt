/*
 * Groups raw Android permissions into requestable types. Each type has its own request code, which
 * is used to match system results back to the type, and a required flag that controls whether a
 * permanent-denial dialog is shown every time.
 */
package com.solvino.permissions

import android.Manifest

enum class PermissionType(
    val rawPermissions: List<String>,
    val requestCode: Int,
    val required: Boolean = true
) {
    CAMERA(
        rawPermissions = listOf(Manifest.permission.CAMERA),
        requestCode = PermissionsOrchestratorImpl.CAMERA_REQUEST_CODE
    ),
    MICROPHONE(
        rawPermissions = listOf(Manifest.permission.RECORD_AUDIO),
        requestCode = PermissionsOrchestratorImpl.MICROPHONE_REQUEST_CODE
    ),
    /**
     * PHONE covers two permissions and counts as granted only when both are; as the only optional
     * type, its permanent-denial dialog can be skipped once storage has recorded it.
     */
    PHONE(
        rawPermissions = listOf(
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE
        ),
        requestCode = PermissionsOrchestratorImpl.PHONE_REQUEST_CODE,
        required = false
    )
}
