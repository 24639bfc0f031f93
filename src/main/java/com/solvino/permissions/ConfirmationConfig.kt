/*
 * Holds the texts and button callbacks for one permission confirmation dialog. The actions are
 * vars so that a factory can attach callbacks to a prebuilt config.
 */
package com.solvino.permissions

data class ConfirmationConfig(
  val title: String,
  val message: String,
  val positiveText: String = "",
  val negativeText: String = "",
  var positiveAction: (() -> Unit)? = null,
  var negativeAction: (() -> Unit)? = null) {

  interface Factory {
    fun get(type: PermissionType, onConfirmDeny: (() -> Unit)? = null): ConfirmationConfig?
    fun getForPermanentlyDenied(type: PermissionType,
                                onCancel: () -> Unit,
                                onNavigateToSettings: () -> Unit): ConfirmationConfig?
  }
}
