/*
 * Reacts to call lifecycle callbacks from the garbeno call observer: it logs each stage, starts a
 * ringer when a call starts and stops it once the call connects or ends. When a call ends, it
 * builds an outcome label, stores the failure details in companion fields that other code can
 * read, and uploads a log. It then resets the connection indicator, the active calls and the
 * handover state. It also forwards every connection quality change and reports whether the active
 * network is Wi-Fi.
 */
package com.solvino.rtc

import android.content.Context
import android.net.ConnectivityManager
import com.garbeno.common.Logger
import com.garbeno.rtc.Call
import com.garbeno.rtc.CallManager
import com.garbeno.rtc.CallObserver
import com.garbeno.rtc.Phone
import com.garbeno.rtc.StatsObserver
import com.garbeno.rtc.provider.VoipErrors
import com.solvino.SolviNo
import com.solvino.event.VoipConnection
import com.solvino.model.Participant
import com.solvino.model.Storage
import com.solvino.model.User
import com.solvino.network.Api
import com.solvino.rtc.webrtc.SwitchRtcStack
import com.solvino.service.JsLogService
import com.solvino.util.AnalyticsUtil
import com.solvino.util.CallUtil
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class CallObserverDelegate(private val uber: SolviNo) :
  CallObserver.Delegate<User, Participant, Any> {
  override fun onOutgoingCall(call: Call<User, Participant, Any>?) {
    Logger.log(TAG, "onOutgoingCall")
  }

  override fun onCallStarted(call: Call<User, Participant, Any>?) {
    Logger.log(TAG, "onCallStarted")
    CallUtil.startRinger()
  }

  override fun onIncomingCall(call: Call<User, Participant, Any>?) {
    Logger.log(TAG, "onIncomingCall")
  }

  override fun onRemoteRinging(call: Call<User, Participant, Any>?) {
    Logger.log(TAG, "onRemoteRinging")
  }

  override fun onCallConnected(call: Call<User, Participant, Any>?) {
    Logger.log(TAG, "onCallConnected")
    CallUtil.stopRinger()
  }

  override fun onCallEnded(
    call: Call<User, Participant, Any>?, @VoipErrors.Types type: Int, reason: Int
  ) {
    // The ringer is stopped here as well, because a call can end without ever reaching
    // onCallConnected.
    CallUtil.stopRinger()
    // isCalling is only cleared in this file; nothing shown here sets it to true.
    isCalling = false
    Logger.logAndWriteToFile(
      TAG, "onCallEnded $call type $type reason $reason"
    )
    // Calls without the local "failed" state keep the label "call_ended", and that label is what
    // gets uploaded.
    var event = "call_ended"

    // The == true check sends a null call, or a call without the state, to the non-failed branch.
    if (call?.hasLocalState("failed") == true) {
      event = "call_failed_"
      // The reason is appended to the prefix; for example, USER_AUTHENTICATION gives
      // "call_failed_user_auth", and an unlisted reason such as 42 gives "call_failed_42".
      event += when (reason) {
        VoipErrors.USER_AUTHENTICATION -> {
          if (uber.isLoggedIn) {
            // The token refresh runs asynchronously on the io scheduler, so the label is built and
            // uploaded without waiting for it; a refresh error is only logged.
            Api.getInstance().refreshAccessToken()
              .subscribeOn(Schedulers.io())
              .subscribe({ Storage.getInstance().authToken = it }, { Logger.log(TAG, it) })
          }
          // Phone may hold no account at this point; that is logged as no password set.
          val account = Phone.getInstance<User, Participant, Any>().account
          Logger.writeMessageToFile("password set = ${!account?.password.isNullOrEmpty()}")
          "user_auth"
        }
        VoipErrors.SRTC_REASON_PLACE_CALL_FAILED -> {
          "while_placing_call"
        }
        VoipErrors.SRTC_REASON_PLACE_CALL_FAILED_DUE_TO_TIMEOUT -> {
          "due_to_timeout"
        }
        VoipErrors.CALLEE_UNAVAILABLE -> {
          "callee_unavailable"
        }
        else -> {
          "$reason"
        }
      }
      // Both fields are shared companion state; on a non-failed end only callFailed is reset, so
      // failureReason keeps the previous failure's value.
      callFailed = true
      failureReason = reason

      val analyticsMap = mapOf("reason" to event)
      AnalyticsUtil.trackEvent("VoIP disconnected", analyticsMap)
    } else {
      callFailed = false
    }
    // The upload happens for both failed and normal endings, tagged with the event label.
    JsLogService.upload(uber, call, event)
    // Quality GOOD is posted so listeners drop any connection indicator once the call is gone.
    EventBus.getDefault().post(VoipConnection(StatsObserver.GOOD))
    CallManager.getInstance<User, Participant, Any>().setActiveCalls(null)

    SwitchRtcStack.resetHandoverState()
  }

  override fun createNewCallExtension(): Any {
    return Any()
  }

  override fun onConnectionQualityChange(connectionQuality: Int) {
    EventBus.getDefault().post(VoipConnection(connectionQuality))
    // Only quality BAD is logged and tracked as a bad connection; every value is still posted.
    if (connectionQuality == StatsObserver.BAD) {
      Logger.writeMessageToFile("VoIP Bad Connection error shown", "ERROR")
      AnalyticsUtil.trackEvent("VoIP bad connection")
    }
  }

  /**
   * Returns false when there is no active network; otherwise it checks the active network's type
   * against Wi-Fi.
   */
  override val isOnWiFi: Boolean
    get() {
      val connManager = uber.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val activeInfo = connManager.activeNetworkInfo
      return activeInfo != null && activeInfo.type == ConnectivityManager.TYPE_WIFI
    }

  /**
   * These fields are static and mutable, so every delegate instance and any caller see the same
   * values.
   */
  companion object {
    private val TAG: String = CallObserverDelegate::class.java.name
    var isCalling = false
    var failureReason: Int = 0
    var callFailed = false
  }
}
