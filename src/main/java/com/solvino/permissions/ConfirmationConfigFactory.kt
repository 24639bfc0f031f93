/*
 * Builds every permission confirmation config once from Resources at construction and returns them
 * by permission type, attaching the caller's callbacks on each request. There are two tables: one
 * for a plain denial, covering camera and microphone, and one for a permanent denial, which also
 * covers phone. A type missing from a table yields null. Titles and messages are produced by
 * formatting an item name or body string into a shared template string.
 */
package com.solvino.permissions

import android.content.res.Resources

import com.solvino.R
import com.solvino.di.AppScope
import com.solvino.permissions.PermissionType.CAMERA
import com.solvino.permissions.PermissionType.MICROPHONE
import com.solvino.permissions.PermissionType.PHONE

import javax.inject.Inject

@AppScope
class ConfirmationConfigFactory
@Inject constructor(resources: Resources): ConfirmationConfig.Factory {

  //Configs returned by get
  private val configMap: Map<PermissionType, ConfirmationConfig> = mapOf(
    CAMERA to ConfirmationConfig(
      title =
      resources.getString(
        R.string.permissions_required_confirmation_title,
        resources.getString(R.string.permissions_item_name_camera)),
      message = resources.getString(R.string.permissions_confirmation_body_camera),
      positiveText = resources.getString(android.R.string.ok)),
    MICROPHONE to ConfirmationConfig(
      title =
      resources.getString(
        R.string.permissions_required_confirmation_title,
        resources.getString(R.string.permissions_item_name_microphone)),
      message = resources.getString(R.string.permissions_confirmation_body_microphone),
      positiveText = resources.getString(android.R.string.ok))
  )

  //Configs returned by getForPermanentlyDenied
  private val permanentConfigMap: Map<PermissionType, ConfirmationConfig> = mapOf(
    CAMERA to ConfirmationConfig(
      title = resources.getString(
        R.string.permissions_required_confirmation_title,
        resources.getString(R.string.permissions_item_name_camera)),
      message = resources.getString(
        R.string.permissions_confirmation_body_permanent,
        resources.getString(R.string.permissions_confirmation_body_camera)),
      positiveText = resources.getString(R.string.permission_dialog_open_settings),
      negativeText = resources.getString(R.string.permission_dialog_continue)),
    MICROPHONE to ConfirmationConfig(
      title = resources.getString(
        R.string.permissions_required_confirmation_title,
        resources.getString(R.string.permissions_item_name_microphone)),
      message = resources.getString(
        R.string.permissions_confirmation_body_permanent,
        resources.getString(R.string.permissions_confirmation_body_microphone)),
      positiveText = resources.getString(R.string.permission_dialog_open_settings),
      negativeText = resources.getString(R.string.permission_dialog_dismiss)),
    PHONE to ConfirmationConfig(
      title = resources.getString(
        R.string.permissions_recommended_confirmation_title,
        resources.getString(R.string.permissions_item_name_phone)),
      message = resources.getString(
        R.string.permissions_confirmation_body_permanent,
        resources.getString(R.string.permissions_confirmation_body_phone)),
      negativeText = resources.getString(android.R.string.ok))
  )

  // Returns the stored instance itself rather than a copy, so the callback set here replaces the
  // one seen by any earlier holder of the same config. Only positiveAction is set. For example,
  // get(PHONE, ...) returns null because PHONE has no entry in configMap.
  override fun get(type: PermissionType, onConfirmDeny: (() -> Unit)?): ConfirmationConfig? {
    val config = configMap[type]
    config?.positiveAction = onConfirmDeny
    return config
  }

  // The positive button is wired to opening settings and the negative button to cancelling. The
  // PHONE entry sets no positive text, only a negative one, but both callbacks are still attached
  // to it.
  override fun getForPermanentlyDenied(type: PermissionType, onCancel: () -> Unit,
                                       onNavigateToSettings: () -> Unit): ConfirmationConfig? {
    val config = permanentConfigMap[type]
    config?.negativeAction = onCancel
    config?.positiveAction = onNavigateToSettings
    return config
  }
}
