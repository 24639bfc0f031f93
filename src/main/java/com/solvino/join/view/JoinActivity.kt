/*
 * Shows a pre-join screen where the user chooses how to enter a conference, previews their camera,
 * and sets mute and camera choices before handing off to the call. Three sources feed decisions
 * back into this activity: permission results from the injected orchestrator, the view model's
 * join mode and join state LiveData, and clicks on the call controls. A join-mode change first
 * checks for the permission it needs and then asks the view model to join. When the view model
 * reports VIEWER_JOINED, the chosen mode selects a VoIP call, a dial-in task stack or the
 * conference screen. The permissionShowing flag is shared by the voip and dial-in checks, so
 * neither starts a new request while one they started is still pending.
 */
package com.solvino.join.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface.BOLD
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.garbeno.common.Logger
import com.google.gson.Gson
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.activeconference.model.AudioState
import com.solvino.activeconference.model.CallControlState
import com.solvino.activeconference.model.CallControlsListener
import com.solvino.activeconference.model.CameraState
import com.solvino.activeconference.model.ControlAction
import com.solvino.activeconference.model.HangupState
import com.solvino.activeconference.model.MuteState
import com.solvino.activity.ActiveConferenceActivity
import com.solvino.databinding.ActivityJoinNowBinding
import com.solvino.di.DaggerViewModelFactory
import com.solvino.home.model.HeaderText
import com.solvino.join.model.JoinMode
import com.solvino.join.model.JoinUiState
import com.solvino.join.model.JoinUiState.CHECK_LOCK_ERROR
import com.solvino.join.model.JoinUiState.CONFERENCE_FULL
import com.solvino.join.model.JoinUiState.CONFERENCE_LOCKED
import com.solvino.join.model.JoinUiState.VIEWER_ERROR
import com.solvino.join.model.JoinUiState.VIEWER_JOINED
import com.solvino.join.viewmodel.JoinViewModel
import com.solvino.layout.UberEditText
import com.solvino.model.Storage
import com.solvino.model.User
import com.solvino.objects.UberCustomTabHelper
import com.solvino.permissions.PermissionRequestCallback
import com.solvino.permissions.PermissionType
import com.solvino.permissions.PermissionType.CAMERA
import com.solvino.permissions.PermissionType.MICROPHONE
import com.solvino.permissions.PermissionType.PHONE
import com.solvino.permissions.PermissionsOrchestrator
import com.solvino.rtc.webrtc.SwitchRtcStack
import com.solvino.util.AnalyticsUtil
import com.solvino.util.CallUtil
import com.solvino.util.DialogUtil
import com.solvino.util.GlobalUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Delegating CoroutineScope to MainScope lets the launch in onCreate run on the main dispatcher,
 * so it can show a toast and call finish directly.
 */
class JoinActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    private lateinit var binding: ActivityJoinNowBinding

    private lateinit var uberCustomTabHelper: UberCustomTabHelper

    @Inject lateinit var viewModelFactory: DaggerViewModelFactory

    /**
     * Created lazily through the injected factory on first access, so nothing may read it before
     * inject runs in onCreate.
     */
    private val viewModel: JoinViewModel by viewModels { viewModelFactory }

    @Inject lateinit var orchestrator: PermissionsOrchestrator

    /**
     * Set when checkPermissionForVoip or checkPermissionForDialIn starts a request, and cleared by
     * a grant, a denial or navigation to settings; while it is true, both checks return at once.
     */
    private var permissionShowing: Boolean = false

    /**
     * Lazy, so the device query runs once on first use and every later check reuses that result.
     */
    private val isCameraAvailable: Boolean by lazy { GlobalUtil.isCameraAvailable(this) }

    /**
     * Null until the provider future in setUpCamera completes; its calls are null-safe, so an
     * unbind or bind before then does nothing.
     */
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Assigned only inside the setUpCamera listener and read by bindCamera; any exception from
     * binding is caught there and leads to a hidden preview.
     */
    private lateinit var cameraSelector: CameraSelector

    /**
     * Maps each control click to a UI change plus an analytics pair; a null half means nothing is
     * tracked. For example, a camera click with selected true hides the preview and records video
     * as false.
     */
    private val callControlsListener = object : CallControlsListener {
        override fun onControlClicked(action: ControlAction) {
            val analyticsPair: Pair<String?, Boolean?> = when (action) {
                is ControlAction.CameraAction -> {
                    // The preview is requested only when the action is not selected, matching
                    // onResume, where a selected camera button means the camera is off.
                    updateCameraPreview(!action.selected)
                    "video" to !action.selected
                }
                is ControlAction.MuteAction -> {
                    // Without microphone permission the tap becomes a permission request instead,
                    // and no event is tracked.
                    if (orchestrator.areAllGrantedForType(MICROPHONE)) {
                        updateMuteState(action.mute)
                        "audio" to !action.mute
                    } else {
                        orchestrator.checkAndRequest(MICROPHONE)
                        null to null
                    }
                }
                else -> null to null
            }
            val (type, enable) = analyticsPair
            if (type != null && enable != null) {
                AnalyticsUtil.trackEvent(
                    "join controls",
                    hashMapOf("type" to type, "enable" to enable)
                )
            }
        }
    }

    /**
     * Receives results after the orchestrator processes onRequestPermissionsResult. A microphone
     * grant refreshes the mute control and continues with the camera check, so on first start the
     * user is asked for the microphone and then for the camera. A phone grant resumes the dial-in
     * flow.
     */
    private val permissionCallback = object : PermissionRequestCallback {
        override fun allGranted(type: PermissionType) {
            Logger.log(TAG, " on Permission Granted " + type.requestCode)
            permissionShowing = false
            when (type) {
                MICROPHONE -> {
                    updateMuteState()
                    // permissionShowing was just cleared, so this call can go on to request the
                    // camera if it is still missing.
                    checkPermissionForVoip()
                }
                // setUpCamera ends by showing the preview, so a camera grant turns the preview on
                // right away.
                CAMERA -> setUpCamera()
                PHONE -> {
                    checkPermissionForDialIn()
                }
                else -> { }
            }
        }

        override fun atLeastOneDenied(type: PermissionType) {
            handlePermissionDenial(type)
        }

        override fun atLeastOneIsPermanentlyDenied(type: PermissionType) {
            handlePermissionDenial(type)
        }

        // Clearing the flag lets the check in the next onStart ask again after the user returns
        // from settings.
        override fun onNavigateToSettings(type: PermissionType) {
            permissionShowing = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SolviNo).conferenceComponent.inject(this)
        // The callback is registered before the camera and view setup, so any request started
        // later reports back here.
        setupPermission()
        binding = ActivityJoinNowBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // The camera is only set up here when permission is already held; otherwise setup waits
        // for the CAMERA grant in permissionCallback.
        if (isCameraAvailable && orchestrator.areAllGrantedForType(CAMERA)) {
            setUpCamera()
        }

        setUpViews()

        val organizerUserJson = intent.getStringExtra(ORGANIZER_EXTRA)
        val organizer: User? = organizerUserJson?.let { Gson().fromJson(it, User::class.java) }
        launch {
            // setOrganizer is a suspend call run in the main scope; a false result shows a toast
            // and closes the screen.
            if (!viewModel.setOrganizer(organizer)) {
                GlobalUtil.toastLong(
                    this@JoinActivity,
                    getString(R.string.room_details_failure)
                )
                finish()
            }
        }

        // Only VIEWER_JOINED leaves this screen for a call. The locked and full states show a
        // dialog whose OK button closes the activity, and the error states only show a toast,
        // leaving the user on this screen.
        viewModel.joinState.observe(this, Observer { state ->
            when (state) {
                CHECK_LOCK_ERROR ->
                    GlobalUtil.toastLong(
                        this@JoinActivity,
                        getString(R.string.conference_status_check_fails)
                    )
                CONFERENCE_LOCKED, CONFERENCE_FULL ->
                    showConferenceIsLockedOrFull(state)
                VIEWER_ERROR -> {
                    Logger.log(TAG, "Register viewer failed")
                    GlobalUtil.toastLong(this@JoinActivity,
                        getString(R.string.generic_error))
                }
                VIEWER_JOINED -> {
                    // A null mode falls to the else branch and starts VoIP, the same as Video and
                    // AudioOnly.
                    when(viewModel.joinMode.value) {
                        JoinMode.DialIn -> {
                            startDialInActivities()
                        }
                        JoinMode.ViewScreenShare -> {
                            startActiveConferenceActivity()
                        }
                        else -> {
                            startVoipCall()
                        }
                    }
                }
                else -> { }
            }
        })

        (application as SolviNo).connectivityManager.hasInternet.observe(this, Observer {
            if (!it) {
                GlobalUtil.toast(this@JoinActivity, getString(R.string.no_internet))
            }
        })
    }

    override fun onStart() {
        super.onStart()
        uberCustomTabHelper = UberCustomTabHelper(this)
        uberCustomTabHelper.bind()

        // Runs on every start, so returning from settings or another screen asks again for the
        // microphone, then the camera, when either is missing.
        checkPermissionForVoip()
    }

    override fun onResume() {
        super.onResume()
        // keep a running preview only while the camera is on and permitted
        val keepPreview = isCameraAvailable &&
                !binding.callControls.findViewById<ImageView>(R.id.camera).isSelected &&
                orchestrator.areAllGrantedForType(CAMERA)
        // This only ever hides the preview and marks the control disabled; showing it again comes
        // from a camera click or a camera grant.
        if (!keepPreview) {
            updateCameraPreview(false)
        }
    }

    override fun onStop() {
        super.onStop()
        uberCustomTabHelper.unbind()
    }

    override fun onDestroy() {
        // Unbinding the use cases before destruction releases the camera bound to this lifecycle.
        cameraProvider?.unbindAll()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Notifies the view model before the default handling finishes the activity; the header
        // back button also comes through here.
        viewModel.exit()
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Logger.log(TAG, "Permission result received for $requestCode")
        // The orchestrator turns the raw result into the permissionCallback calls, so nothing
        // reaches that callback without this forwarding.
        orchestrator.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun setUpViews() {
        updateHeaderMessage()

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.moreOptions.setOnClickListener {
            JoinOptionsFragment().show(supportFragmentManager, JoinOptionsFragment.TAG)
        }

        binding.joinNow.setOnClickListener {
            // Join now always sets Video; the joinMode observer below handles the permission check
            // and the join.
            viewModel.setJoinMode(JoinMode.Video)
        }

        setupControls()

        // Each emitted mode first sets the RTC stack's video flag, true only for Video, which
        // startVoipCall later reads to decide whether the camera starts off. For Video and
        // AudioOnly without microphone permission, only the request is made; the microphone grant
        // path does not call joinRoom, so the mode must be set again to join.
        viewModel.joinMode.observe(this, Observer { mode ->
            SwitchRtcStack.setVideoConference(mode == JoinMode.Video)
            when(mode){
                JoinMode.Video ->
                    if (orchestrator.areAllGrantedForType(MICROPHONE)) {
                        viewModel.joinRoom()
                    } else {
                        orchestrator.checkAndRequest(MICROPHONE)
                    }
                JoinMode.AudioOnly ->
                    if (orchestrator.areAllGrantedForType(MICROPHONE)) {
                        viewModel.joinRoom()
                    } else {
                        orchestrator.checkAndRequest(MICROPHONE)
                    }
                JoinMode.DialIn -> {
                    // Dial-in first goes through the phone permission, then makePstnCall, which
                    // ends in joinRoom.
                    checkPermissionForDialIn()
                }
                // Viewing a screen share needs no permission, so it joins directly.
                JoinMode.ViewScreenShare ->
                    viewModel.joinRoom()
            }
        })
    }

    private fun updateHeaderMessage() {
        viewModel.headerText.observe(this, Observer { headerText ->
            binding.headerText.text = when (headerText) {
                is HeaderText.OwnConference -> getString(headerText.textResId)
                is HeaderText.OthersConference -> getString(
                    headerText.textResId,
                    headerText.organizerName
                )
            }
        })

        // A null detailText hides the view and clears its text. Each string in text is formatted
        // into the resource, then made bold at its first occurrence in the result. For example,
        // "Room Blue at Noon" with the arguments Blue and Noon gets bold spans over 5 to 9 and 13
        // to 17.
        viewModel.detailText.observe(this, Observer { detailsText ->
            binding.detailsText.run {
                isVisible = detailsText != null
                text = detailsText?.let {
                    val content = resources.getString(
                        detailsText.textResId,
                        *detailsText.text.toTypedArray()
                    )
                    SpannableString(content).apply {
                        for (s in detailsText.text) {
                            setSpan(StyleSpan(BOLD), indexOf(s), indexOf(s) + s.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        })
    }

    private fun setupControls() {
        // The controls start from a fixed state; the camera state also carries isCameraAvailable,
        // so the control can reflect a device without a camera.
        val callControlState = CallControlState(
            muteState = MuteState(true, false, true),
            speakerState = AudioState(),
            bluetoothState = AudioState(),
            hangupState = HangupState(false),
            cameraState = CameraState(true, false, isCameraAvailable)
        )
        binding.callControls.run {
            visibility = View.VISIBLE
            updateControls(callControlState)
            this.callControlsListener = this@JoinActivity.callControlsListener
        }
    }

    /**
     * The default argument reads the mute button's selected flag, so a call with no argument
     * reapplies the current choice. The flag sent on is true whenever microphone permission is
     * missing; for example, no permission and mute false still sends true.
     */
    private fun updateMuteState(mute: Boolean = binding.callControls.findViewById<ImageView>(R.id.mute).isSelected) {
        binding.callControls.updateMuteState(MuteState(true, !orchestrator.areAllGrantedForType(MICROPHONE) || mute, true))
    }

    /**
     * There are three outcomes. Visible with permission shows and binds the preview. Visible
     * without permission hides the preview, marks the control disabled and requests the camera.
     * Any other case, including a device with no camera, hides the preview and marks the control
     * disabled.
     */
    private fun updateCameraPreview(visible: Boolean) {
        if (visible && isCameraAvailable) {
            if (!orchestrator.areAllGrantedForType(CAMERA)) {
                updateCameraVisibility(false, true)
                orchestrator.checkAndRequest(CAMERA)
            } else {
                updateCameraVisibility(true, false)
                bindCamera()
            }
        } else {
            updateCameraVisibility(false, true)
        }
    }

    private fun updateCameraVisibility(visible: Boolean, disabled: Boolean) {
        binding.cameraPreview.isVisible = visible
        // The disabled flag is false only when the preview is shown.
        binding.callControls.updateCameraState(CameraState(true, disabled, isCameraAvailable))
    }

    private fun setUpCamera() {
        // getInstance returns a future; the listener runs on the main executor so it can bind to
        // this lifecycle and update views.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(application)
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            // The front camera is preferred, and the back camera is the fallback.
            cameraSelector = if (cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true) {
                CameraSelector.DEFAULT_FRONT_CAMERA
            } else {
                CameraSelector.DEFAULT_BACK_CAMERA
            }
            updateCameraPreview(true)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCamera() {
        try {
            val preview = Preview.Builder().build()
            // Unbinding first means repeated binds, such as toggling the camera control, replace
            // the earlier preview use case instead of adding another.
            cameraProvider?.unbindAll()
            cameraProvider?.bindToLifecycle(this, cameraSelector, preview)
            preview.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
        } catch (exception: Exception) {
            // Any failure while building or binding falls back to a hidden preview and a disabled
            // camera control.
            updateCameraPreview(false)
            Logger.log(TAG, exception)
        }
    }

    private fun showConferenceIsLockedOrFull(state: JoinUiState) {
        // Any state other than CONFERENCE_FULL gets the locked texts; the observer only passes
        // these two states.
        val titleResId = if (state == JoinUiState.CONFERENCE_FULL) {
            R.string.conference_full_dialog_title
        } else {
            R.string.conference_locked_dialog_title
        }
        val messageResId = if (state == JoinUiState.CONFERENCE_FULL) {
            R.string.conference_full_dialog_message
        } else {
            R.string.conference_locked_dialog_message
        }
        AlertDialog.Builder(this, R.style.UCDialogTheme)
            .setTitle(titleResId)
            .setMessage(messageResId)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .show()
    }

    private fun setupPermission() {
        orchestrator.setActivity(this)
        orchestrator.registerCallback(permissionCallback)
    }

    /**
     * Requests at most one type per call, microphone first; the camera is asked for on a later
     * call, such as the one after the microphone grant.
     */
    private fun checkPermissionForVoip() {
        if (permissionShowing) return

        if (!orchestrator.areAllGrantedForType(MICROPHONE)) {
            permissionShowing = true
            orchestrator.checkAndRequest(MICROPHONE)
        } else if (!orchestrator.areAllGrantedForType(CAMERA)) {
            permissionShowing = true
            orchestrator.checkAndRequest(CAMERA)
        }
    }

    private fun checkPermissionForDialIn() {
        if (permissionShowing) return

        if (!orchestrator.areAllGrantedForType(PHONE)) {
            permissionShowing = true
            orchestrator.checkAndRequest(PHONE)
        } else {
            // With phone permission already granted, the flow goes straight to the PSTN call.
            makePstnCall()
        }
    }

    /**
     * After a microphone denial the camera is still requested if missing. A phone denial still
     * continues the dial-in, and startDialInActivities then opens the dialer instead of calling
     * directly.
     */
    private fun handlePermissionDenial(type: PermissionType) {
        permissionShowing = false
        when (type) {
            MICROPHONE -> {
                updateMuteState()
                if (!orchestrator.areAllGrantedForType(CAMERA)) {
                    orchestrator.checkAndRequest(CAMERA)
                }
            }
            PHONE -> {
                // continue the dial-in without the phone permission
                makePstnCall()
            }
            else -> { }
        }
    }

    /**
     * When the view model needs the user's number, a dialog asks for it. A number that passes
     * isValidPhoneNumber is stored and the flow continues; an invalid one only shows a toast as
     * the dialog closes, so dial-in stops until the user picks it again. Cancel does nothing
     * further.
     */
    private fun makePstnCall() {
        if (viewModel.needUserPhoneNumber()) {
            val input = UberEditText(this)
            input.inputType = InputType.TYPE_CLASS_PHONE
            input.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            input.setSingleLine()
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The margins apply inside the FrameLayout wrapper, which is the view handed to the
            // dialog.
            lp.leftMargin = input.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            lp.rightMargin = input.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            input.layoutParams = lp
            AlertDialog.Builder(this, R.style.UCDialogTheme)
                .setMessage(R.string.enter_user_phone_number)
                .setView(
                    FrameLayout(this).apply {
                        addView(input)
                    }
                )
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val phoneNumber: String = input.text.toString()
                    Logger.logAndWriteToFile(TAG, phoneNumber)
                    if (viewModel.isValidPhoneNumber(phoneNumber)) {
                        Storage.getInstance().userProvidedPstnNumber = phoneNumber
                        checkRegionBeforeCall()
                    } else {
                        GlobalUtil.toast(this@JoinActivity, getString(R.string.invalid_phone_number))
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } else {
            checkRegionBeforeCall()
        }
    }

    /**
     * When the device and conference region codes differ, a warning is shown and joining happens
     * only from its button callback; otherwise the join happens at once.
     */
    private fun checkRegionBeforeCall() {
        val application = application as SolviNo
        if (!GlobalUtil.isSameDeviceAndConferenceRegionCode(application, viewModel.currentUser)) {
            DialogUtil.showInternationalNumberWarning(
                application,
                this,
                viewModel.currentUser,
                uberCustomTabHelper,
                2,
                viewModel.organizerWebsite,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog?.dismiss()
                    viewModel.joinRoom()
                })
        } else {
            viewModel.joinRoom()
        }
    }

    private fun startActiveConferenceActivity() {
        startActivity(ActiveConferenceActivity.getStartIntent(this))
        // Finishing here keeps back navigation from the conference from returning to this screen.
        finish()
    }

    private fun startDialInActivities() {
        // Builds a back stack with the conference activity below and the dialer on top, so leaving
        // the dialer lands on the conference. With phone permission, CallUtil's call intent is
        // used; otherwise ACTION_DIAL with a tel URI opens the dialer with the number filled in.
        TaskStackBuilder.create(this)
            .addNextIntent(ActiveConferenceActivity.getStartIntent(this))
            .apply {
                if (orchestrator.areAllGrantedForType(PHONE)) {
                    addNextIntent(CallUtil.getCallIntent(viewModel.organizerAccessNumber))
                } else {
                    addNextIntent(Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse("tel:" + viewModel.organizerAccessNumber)
                    })
                }
            }
            .startActivities()

        finish()
    }

    private fun startVoipCall() {
        // The choices are read straight from the control views: a selected mute button means
        // muted, and a selected camera button means off.
        val isMuted = binding.callControls.findViewById<ImageView>(R.id.mute).isSelected
        // The camera also starts off when the device has none, or when the join mode set the RTC
        // flag to non-video, as AudioOnly does.
        val isCameraOff = binding.callControls.findViewById<ImageView>(R.id.camera).isSelected ||
                !isCameraAvailable || !SwitchRtcStack.isVideoConference()

        CallUtil.callWithVoip(
            this,
            null,
            application as SolviNo,
            viewModel.conference,
            isCameraOff,
            isMuted
        )
        startActiveConferenceActivity()
    }

    companion object {

        const val ORGANIZER_EXTRA = "ORGANIZER_EXTRA"

        private val TAG = JoinActivity::class.java.simpleName

        /**
         * The organizer travels as Gson JSON and onCreate parses it back into User. With no
         * organizer no extra is added, and the view model receives null.
         */
        fun getStartIntent(context: Context, organizer: User? = null): Intent {
            return Intent(context, JoinActivity::class.java).apply {
                if (organizer != null) {
                    putExtra(ORGANIZER_EXTRA, Gson().toJson(organizer))
                }
            }
        }
    }
}
