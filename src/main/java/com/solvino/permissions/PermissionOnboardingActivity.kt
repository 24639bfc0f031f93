/*
 * Runs the permission onboarding screen. It fills an insertion-ordered map of permission states,
 * all starting IDLE, and shares it with a PermissionsDelegate, which the orchestrator's listener
 * callbacks then drive. Dependencies must be injected before the map, the orchestrator or the
 * delegate are touched. On each resume, permissions that are still idle but already held are
 * marked accepted, and the delegate is refreshed. System permission results are passed to the
 * orchestrator, which reports back through the same listener.
 */
package com.solvino.permissions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import appearance.ThemeProvider
import com.solvino.SolviNo
import com.solvino.conference.meetings.join.view.JoinActivity
import device.DeviceSupportUtils
import extras.PermissionExtra
import javax.inject.Inject
import com.garbeno.common.logging.Logger2
import onboarding.PermissionsDelegate
import permission.Permission
import permission.PermissionListener
import permission.PermissionOrchestrator
import androidx.compose.runtime.collectAsState
import status.PermissionState
import theme.ThemeWrapper

class PermissionOnboardingActivity : androidx.appcompat.app.AppCompatActivity() {

  @Inject
  lateinit var themeProvider: ThemeProvider
  @Inject
  lateinit var dmLog: Logger2

  @Inject
  lateinit var orchestrator: PermissionOrchestrator
  @Inject
  lateinit var deviceSupportUtils: DeviceSupportUtils
  /**
   * Cleared whenever a permission is granted or queued.
   */
  private var awaitingPermission = false
  private lateinit var permissionsDelegate: PermissionsDelegate
  private val firstPermission = Permission.PHONE
  /**
   * LinkedHashMap keeps the order the entries are put in during onCreate: phone, microphone,
   * camera, notifications, bluetooth.
   */
  private val permissionStates: LinkedHashMap<Permission, Pair<PermissionState, PermissionExtra?>> =
    LinkedHashMap()

  /**
   * Lazy, so the check runs on first access in onCreate, after injection; any earlier access would
   * hit the uninitialised lateinit.
   */
  private val cameraSupported by lazy {
    deviceSupportUtils.isCameraSupported()
  }


  companion object {
    const val DEFAULT_VALUE = 0

    /**
     * Both plain and permanent denials come through here and are treated the same way.
     */
    fun handlePermissionDenial(activity: PermissionOnboardingActivity, permission: Permission) {
      activity.dmLog.debug(
        "PermissionOnboardingActivity",
        "handlePermissionDenial $permission permissionShowing"
      )
      activity.permissionsDelegate.handlePermissionDenial(permission)
    }
  }

  /**
   * Requests need no handling; the other callbacks go to the delegate through the activity's
   * helpers.
   */
  private val permissionListener = object : PermissionListener {
    override fun onPermissionDenied(permission: Permission) {
      handlePermissionDenial(this@PermissionOnboardingActivity, permission)
    }

    override fun onPermissionRequested(permission: Permission) {
    }

    override fun onPermissionGranted(permission: Permission) {
      handlePermissionGranted(this@PermissionOnboardingActivity, permission)
    }

    override fun onPermissionPermanentlyDenied(permission: Permission) {
      handlePermissionDenial(this@PermissionOnboardingActivity, permission)
    }

    override fun onPermissionQueued(permission: Permission) {
      handlePermissionQueued(this@PermissionOnboardingActivity, permission)
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (application as SolviNo).appComponent().inject(this)

    // The map is filled before the delegate is built, so the delegate starts with every entry.
    // Camera is left out on devices without camera support.
    permissionStates[Permission.PHONE] = Pair(PermissionState.IDLE, null)
    permissionStates[Permission.MICROPHONE] = Pair(PermissionState.IDLE, null)
    if (cameraSupported) {
      permissionStates[Permission.CAMERA] = Pair(PermissionState.IDLE, null)
    }
    permissionStates[Permission.NOTIFICATIONS] = Pair(PermissionState.IDLE, null)
    permissionStates[Permission.BLUETOOTH] = Pair(PermissionState.IDLE, null)

    // The orchestrator gets the activity and listener before the delegate exists, so callbacks can
    // start as soon as it is created.
    orchestrator.setActivity(this)
    orchestrator.addListener(permissionListener)

    permissionsDelegate = PermissionsDelegate(
      permissionStates,
      orchestrator,
      dmLog,
      this,
    )

    // The view theme is set before setContent so the activity theme is in place before the Compose
    // UI draws.
    setTheme(themeProvider.activityThemeState().value.themeRes)
    setContent {
      // remember keeps one theme state across recompositions instead of fetching a new one each
      // time.
      val themeState = remember { themeProvider.composeThemeState() }
      ThemeWrapper(themeState.collectAsState().value) {
        PermissionScreen(this)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Permissions granted outside the onboarding flow are marked as accepted
    val idlePermissions =
      permissionsDelegate.permissionStates.filter { it.value.first == PermissionState.IDLE }
    for (permission in idlePermissions.keys) {
      if (orchestrator.hasPermission(permission)) {
        permissionsDelegate.updateState(permission, PermissionState.ACCEPTED)
      }
    }
    // An unsupported camera never has an idle entry, so on every resume it is set to
    // CAPABILITY_UNAVAILABLE instead.
    if (!cameraSupported) {
      permissionsDelegate.updateState(Permission.CAMERA, PermissionState.CAPABILITY_UNAVAILABLE)
    }
    // Refresh runs after all state updates so the delegate sees the reconciled map.
    permissionsDelegate.refresh()
  }

  private fun handlePermissionGranted(activity: PermissionOnboardingActivity, permission: Permission) {
    activity.dmLog.debug("PermissionOnboardingActivity", "on Permission Granted ${permission.label}")
    activity.awaitingPermission = false
    activity.permissionsDelegate.handleMarkAsGranted(permission)
  }

  private fun handlePermissionQueued(activity: PermissionOnboardingActivity, permission: Permission) {
    activity.awaitingPermission = false
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray,
  ) {
    dmLog.debug("PermissionOnboardingActivity", "Permission result received for $requestCode")
    // The orchestrator matches the request code and calls the listener's granted or denied
    // callback.
    orchestrator.handleResult(requestCode, permissions, grantResults)
  }


  object IntentFactory {
    fun createIntentFromJoin(entryActivity: JoinActivity) =
      Intent(entryActivity, PermissionOnboardingActivity::class.java)

    /**
     * CLEAR_TASK combined with NEW_TASK clears the existing task, so this screen becomes its root.
     * The caller's homeIntent goes along as an extra.
     */
    fun createIntent(context: Activity, homeIntent: Intent): Intent {
      return Intent(context, PermissionOnboardingActivity::class.java).apply {
        putExtra("homeIntent", homeIntent)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
    }
  }

}
