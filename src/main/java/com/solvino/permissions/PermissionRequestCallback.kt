/*
 * Receives the outcome of a permission request for each type; only allGranted must be implemented,
 * and the other outcomes default to doing nothing.
 */
package com.solvino.permissions

interface PermissionRequestCallback {
    fun allGranted(type: PermissionType)

    fun atLeastOneDenied(type: PermissionType) {}

    fun atLeastOneIsPermanentlyDenied(type: PermissionType) {}

    fun denialConfirmationCancelled(type: PermissionType) {}

    fun onNavigateToSettings(type: PermissionType) {}
}
