/*
 * Shows a permission confirmation dialog. Its factory mirrors ConfirmationConfig.Factory but takes
 * non-null callbacks and always returns a dialog.
 */
package com.solvino.permissions

import android.content.Context

interface ConfirmationDialog {

  fun show(context: Context)

  interface Factory {
    fun get(type: PermissionType, onConfirmDeny: () -> Unit): ConfirmationDialog
    fun getForPermanentlyDenied(type: PermissionType,
                                onCancel: () -> Unit,
                                onNavigateToSettings: () -> Unit): ConfirmationDialog
  }
}
