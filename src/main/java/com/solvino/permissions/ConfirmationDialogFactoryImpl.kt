/*
 * Builds confirmation dialogs for permission denials, fetching the ConfirmationConfig from
 * ConfirmationConfig.Factory only when show is called, not when the dialog object is created. Each
 * returned dialog either shows an AlertDialog built from that config or, when no config exists,
 * runs the fallback callback straight away. Both factory methods share one private renderer that
 * maps the config's title, message, button texts and optional actions onto the dialog.
 */
package com.solvino.permissions

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.solvino.R
import javax.inject.Inject

class ConfirmationDialogFactoryImpl
@Inject
internal constructor(private val confirmationConfigFactory: ConfirmationConfig.Factory) :
    ConfirmationDialog.Factory {

    override fun get(
        type: PermissionType,
        onConfirmDeny: () -> Unit
    ): ConfirmationDialog =
        object : ConfirmationDialog {

            override fun show(context: Context) {
                val configOrNull =
                    confirmationConfigFactory.get(type, onConfirmDeny)

                // A null config means no dialog is shown for this type, so the deny callback runs
                // at once and the caller's flow still gets an outcome.
                if (configOrNull != null) {
                    showDialogForPermissionsConfig(context, configOrNull)
                } else {
                    onConfirmDeny()
                }
            }
        }

    override fun getForPermanentlyDenied(
        type: PermissionType,
        onCancel: () -> Unit,
        navigateToSettings: () -> Unit
    ): ConfirmationDialog =
        object : ConfirmationDialog {
            override fun show(context: Context) {
                val configOrNull =
                    confirmationConfigFactory.getForPermanentlyDenied(
                        type,
                        onCancel,
                        navigateToSettings
                    )

                if (configOrNull != null) {
                    showDialogForPermissionsConfig(context, configOrNull)
                } else {
                    // Same fallback as in get: with no config the cancel path runs, never
                    // navigation to settings.
                    onCancel()
                }
            }
        }

    private fun showDialogForPermissionsConfig(
        context: Context,
        config: ConfirmationConfig
    ) {
        // Both actions are nullable, so a button whose action is null only dismisses the dialog.
        AlertDialog.Builder(context, R.style.UCDialogTheme)
            .setTitle(config.title)
            .setMessage(config.message)
            .setPositiveButton(config.positiveText) { _, _ -> config.positiveAction?.invoke() }
            .setNegativeButton(config.negativeText) { _, _ -> config.negativeAction?.invoke() }
            .show()
    }
}
