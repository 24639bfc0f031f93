/*
 * Apart from the ringer, the object holds no state of its own: the Phone and CallManager
 * singletons are fetched on each use, and the current call is always whatever CallManager reports
 * as local. callWithVoip checks the permission, builds the settings request, then hands both the
 * fetch and phone.call to the VoIP executor, so they run in order off the caller's thread. The
 * ringer fields are guarded by the two synchronized methods; initRinger only sets the volume the
 * next ringer will use.
 */
package com.solvino.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import androidx.fragment.app.Fragment
import com.garbeno.common.Logger
import com.garbeno.common.Utils
import com.garbeno.rtc.Call
import com.garbeno.rtc.CallManager
import com.garbeno.rtc.Phone
import com.solvino.SolviNo
import com.solvino.model.Participant
import com.solvino.model.User
import com.solvino.network.Api
import com.solvino.objects.conference.Conference
import com.solvino.rtc.webrtc.WebrtcSettings
import java.io.IOException

/**
 * The app's VoIP call into a conference room: placing and ending it through [Phone], its state,
 * the ringback tone while it connects, and calls by the device's carrier.
 */
object CallUtil {
    private val TAG = CallUtil::class.java.simpleName

    /**
     * Stays at full volume until initRinger scales it; a ringer that is already playing keeps its
     * volume.
     */
    private var ringerVolume = ToneGenerator.MAX_VOLUME
    private var ringer: ToneGenerator? = null

    private val phone: Phone<User, Participant, Any>
        get() = Phone.getInstance()

    private val callManager: CallManager<User, Participant, Any>
        get() = CallManager.getInstance()

    /**
     * Joins the conference's room by VoIP. Without the microphone permission it asks for it
     * (PermissionsUtil.REQUEST_VOIP, answered to the fragment when there is one, else to the
     * activity) and returns false. Otherwise it fetches the WebRTC settings for the room
     * (`POST webrtcsettings`, which also tells the server whether to start muted and without
     * video), keeps them in [WebrtcSettings.instance] and places the call; a failure to connect
     * reaches CallObserverDelegate. Refused or failed settings leave none, so the phone places no
     * call and reports it failed, as a failed connection ends.
     */
    fun callWithVoip(
        activity: Activity?,
        fragment: Fragment?,
        solviNo: SolviNo,
        conference: Conference,
        isCameraOff: Boolean,
        isMuted: Boolean
    ): Boolean {
        // A fragment takes precedence, so its onRequestPermissionsResult gets the answer even when
        // an activity is passed too.
        val isRequesting = if (fragment != null) {
            PermissionsUtil.checkAndRequestPermissions(fragment, PermissionsUtil.VOIP, PermissionsUtil.REQUEST_VOIP)
        } else {
            PermissionsUtil.checkAndRequestPermissions(activity, PermissionsUtil.VOIP, PermissionsUtil.REQUEST_VOIP)
        }
        if (isRequesting) return false
        // A second tap while a call is connecting or up reports success without fetching settings
        // or placing another call.
        if (isConnectingOrConnectedToVoip()) return true

        val organizer = conference.organizer
        // The current viewer's id when the conference has one, else the id of solviNo's user.
        val viewerId = conference.currentViewer?.id ?: solviNo.user.id
        val body = hashMapOf<String, Any>(
            "organizer_id" to organizer.id,
            "organizer_pin" to organizer.pin,
            "viewer_id" to viewerId,
            "audio_muted" to isMuted,
            "video_muted" to isCameraOff
        )
        ExecutorManager.voipExecutor.execute {
            // Assigned before phone.call on the same thread, so the call reads this fetch's result
            // rather than an earlier one.
            WebrtcSettings.instance = try {
                val response = Api.getInstance().getWebrtcSettings(body).execute()
                // A response with no body, such as an error status, is logged with its HTTP code
                // and leaves the settings null.
                response.body() ?: run {
                    Logger.logAndWriteToFile(TAG, "webrtcsettings failed: ${response.code()}")
                    null
                }
            } catch (e: IOException) {
                Logger.logAndWriteToFile(TAG, e, "webrtcsettings failed")
                null
            }
            phone.call(
                number = organizer.id,
                contactKey = organizer.id,
                targetKey = viewerId,
                displayName = organizer.displayName,
                imageUrl = organizer.imageUrl
            )
        }
        // True means the call was queued, not that it connected.
        return true
    }

    fun hangupVoipCall() {
        phone.hangup(getVoipCall(), Call.HANGUP)
    }

    /** The call this device has placed or taken, until it is hung up or has failed. */
    fun getVoipCall(): Call<User, Participant, Any>? = callManager.getLocalCall()

    fun isConnectingToVoip(): Boolean = getVoipCall()?.isConnecting == true

    /**
     * A missing call counts as neither, since == true turns the null into false.
     */
    fun isConnectingOrConnectedToVoip(): Boolean =
        getVoipCall()?.let { it.isConnecting || it.hasLocalState(Call.CONNECTED) } == true

    /** Gives the VoIP call the id of the conference's call, once the server has one. */
    fun updateCallId(call: com.solvino.model.Call?) {
        val id = call?.id ?: return
        // Skips the update when the ids already match; otherwise CallManager gets a copy that
        // carries the server's id.
        getVoipCall()?.takeIf { it.id != id }?.let { callManager.update(it.copy(id = id)) }
    }

    fun canCallWithCarrier(context: Context): Boolean = Utils.hasSimCard(context)

    fun getCallIntent(number: String): Intent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null))

    /** The ringback tone plays at the device's call volume. */
    fun initRinger(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        if (max > 0) {
            // Integer arithmetic: with a call-volume maximum of 5 and a current level of 3, 100 *
            // 3 / 5 gives 60. A maximum of 0 keeps the previous volume.
            ringerVolume = ToneGenerator.MAX_VOLUME * audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) / max
        }
    }

    @Synchronized
    fun startRinger() {
        // If a tone is already playing it is kept, so repeated starts don't stack tones.
        if (ringer != null) return
        ringer = ToneGenerator(AudioManager.STREAM_VOICE_CALL, ringerVolume).apply {
            startTone(ToneGenerator.TONE_SUP_RINGTONE)
        }
    }

    @Synchronized
    fun stopRinger() {
        ringer?.apply {
            stopTone()
            release()
        }
        // Cleared so that the next startRinger builds a fresh generator; with no ringer this is a
        // no-op.
        ringer = null
    }
}
