/*
 * Adapts the SwitchRTC engine to the app's RtcStack contract. Commands such as call, accept,
 * hangup and DTMF go to one SwitchRTC instance, and the engine's SwitchRTCObserver callbacks are
 * relayed to callObserver and accountObserver. configure stores the account and transport before
 * configuring the engine, and mediaConfig and sipConfig are rebuilt from them on every read. Only
 * one call is modelled: every callback reports call index 0, and index arguments are not passed to
 * the engine. Handover state, the video flag and the media controller live in the companion object
 * and are shared by all instances.
 */
package com.solvino.rtc.webrtc

import android.content.Context
import com.garbeno.common.Logger
import com.garbeno.common.Utils
import com.garbeno.connectivity.NetworkManager
import com.garbeno.rtc.AccountObserver
import com.garbeno.rtc.CallObserver
import com.garbeno.rtc.Phone
import com.garbeno.rtc.RtcStack
import com.garbeno.rtc.provider.Account
import com.garbeno.rtc.provider.Transport
import com.garbeno.rtc.provider.VoipErrors
import com.garbeno.switchrtc.ErrorType
import com.garbeno.switchrtc.Handover
import com.garbeno.switchrtc.LogLevel
import com.garbeno.switchrtc.MediaConfig
import com.garbeno.switchrtc.QualityOfService
import com.garbeno.switchrtc.RTCStats
import com.garbeno.switchrtc.SipConfig
import com.garbeno.switchrtc.StunServer as SwitchRTCStunServer
import com.garbeno.switchrtc.SwitchRTC
import com.garbeno.switchrtc.SwitchRTCObserver
import com.garbeno.switchrtc.TransportType
import com.garbeno.switchrtc.device.PerformanceMonitor
import com.garbeno.switchrtc.media.MediaController
import com.solvino.model.Participant
import com.solvino.model.User
import com.solvino.rtc.PhoneDelegate
import java.util.Locale
import java.util.concurrent.Executors

class SwitchRtcStack(context: Context) : RtcStack<User, Participant, Any>, SwitchRTCObserver,
  NetworkManager.OnNetworkChangeListener {
  override val type = Phone.SWITCH_RTC_STACK
  override var callObserver: CallObserver<User, Participant, Any>? = null
  override var accountObserver: AccountObserver? = null
  override var account: Account? = null
  override var transport: Transport? = null
  /**
   * Read on each access, so registration follows the current VoIP setting.
   */
  override val shouldRegister get() = PhoneDelegate.getInstance().isVoipEnabled

  /**
   * The engine gets this instance as its observer, and the performance monitor reports a fixed
   * battery level.
   */
  private val switchRTC = SwitchRTC(context, this, object : PerformanceMonitor {
    override val batteryPercentage = 100.0

  })

  init {
    switchRTC.setLogLevel(if (Utils.isDebuggable()) LogLevel.Debug else LogLevel.Info)
  }

  override val mediaConfig: MediaConfig
    get() {
      // Each account STUN server is logged at level 4 with its username and converted to the
      // engine type. With no account or no servers the list is empty.
      val stunServers = account?.stunServers?.map {
        logLine(
          4,
          "SetIceServer: ${it.username}:${it.server}"
        )
        SwitchRTCStunServer(it.server)
      }?.toMutableList() ?: ArrayList()
      // Video comes from the shared companion flag, not from the account.
      return MediaConfig(stunServers, isVideoEnabled = isVideoConference())
    }

  override val sipConfig: SipConfig
    get() {
      // Only protocol TLS selects TLS; every other value, or no transport, falls back to TCP.
      val transportType = transport?.let {
        when (it.protocol) {
          Transport.TLS -> TransportType.TLS
          else -> TransportType.TCP
        }
      } ?: TransportType.TCP
      // Without an account only the transport is set. With one, the credentials, realm, port and
      // proxy are copied and the expiry is fixed at 550.
      return account?.let {
        val username = it.username
        val password = it.password
        val realm = it.realm
        val port = it.port
        val proxyServer = it.proxyServer
        val proxyPort = it.proxyPort
        val expiry = 550
        SipConfig(transportType, proxyServer, proxyPort, username, password, realm, port, expiry)
      } ?: SipConfig(transportType)
    }

  /**
   * The account and transport are stored before switchRTC.configure() runs, and the network
   * listener is registered after it; destroyEndpoint removes that registration.
   */
  override fun configure(account: Account, transport: Transport) {
    this.account = account
    this.transport = transport

    switchRTC.configure()

    NetworkManager.registerNetworkChangeListener(this)
  }

  /**
   * Unlike destroyEndpoint, this neither hangs up nor unregisters the network listener.
   */
  override fun tearDown() {
    switchRTC.tearDown()
    account = null
    transport = null
  }

  /**
   * Unregisters the listener and hangs up any call before destroying the endpoint, then clears the
   * stored account and transport.
   */
  override fun destroyEndpoint() {
    NetworkManager.unregisterNetworkChangeListener(this)
    switchRTC.hangup()
    switchRTC.destroyEndpoint()
    account = null
    transport = null
  }

  override fun call(
    did: String,
    headers: HashMap<String, String>,
    onSuccess: (Int) -> Unit,
    onFailure: (Int) -> Unit
  ) {
    // Outgoing and answered calls both use the shared companion mediaController.
    switchRTC.call(did, headers, mediaController, onSuccess, onFailure)
  }

  override fun accept(index: Int, headers: HashMap<String, String>) {
    switchRTC.answer(headers, mediaController)
  }

  override fun hangup(index: Int, headers: HashMap<String, String>) {
    switchRTC.hangup()
  }

  /**
   * Rejecting uses the same engine hangup as ending an established call.
   */
  override fun reject(index: Int) {
    switchRTC.hangup()
  }

  override fun sendDtmf(index: Int, dtmf: Int) {
    switchRTC.sendDtmf(dtmf)
  }

  override fun refreshConversationStatistics(index: Int) {
    switchRTC.gatherCallStats()
  }

  override fun setAudioPlayout(isPlayoutEnabled: Boolean) {
    switchRTC.setAudioPlayout(isPlayoutEnabled)
  }

  override fun onIncomingCall(contact: String, headers: HashMap<String, String>) {
    callObserver?.onIncomingCall(callIndex = 0, headers = headers)
  }

  override fun onOutgoingCall() {
    callObserver?.onOutgoingCall(callIndex = 0, headers = HashMap())
  }

  override fun onRemoteRinging(headers: HashMap<String, String>) {
    callObserver?.onRemoteRinging(0, headers)
  }

  override fun onDtmf(dtmf: String) {
  }

  override fun onSIPNotify(body: String, headers: HashMap<String, String>) {
  }

  override fun onCallStarted() {
    callObserver?.onCallConnected(callIndex = 0)
  }

  override fun onCallDisconnected(errorType: ErrorType, cause: Int) {
    // Maps errors to SIP for SIP/PJSIP, WEBRTC for WebRTC, SWITCH_RTC otherwise; the SIP cause
    // passes through as reason.
    val errorCode = when (errorType) {
      ErrorType.SIP, ErrorType.PJSIP -> VoipErrors.SIP
      ErrorType.WEBRTC -> VoipErrors.WEBRTC
      else -> VoipErrors.SWITCH_RTC
    }
    callObserver?.onCallEnded(callIndex = 0, reasonType = errorCode, reason = cause)
  }

  override fun onCallHandoverStateChange(state: Handover.State, reason: Handover.Reason) {
    Logger.log(TAG, String.format(Locale.getDefault(), "Handover %d %d", state.ordinal, reason.ordinal))
    // Stored in the companion object, so the value outlives this instance until resetHandoverState
    // is called.
    handoverState = state
  }

  /**
   * Only State.Needed counts as in progress; any other state, including Default, reads false.
   */
  override val isHandoverInProgress get() = (handoverState == Handover.State.Needed)

  fun shouldRunInBackground() = true

  /**
   * Stats reported by the engine are handed to WebRtcStatsUploaderImpl.
   */
  override fun onGetStats(stats: List<RTCStats>) {
    WebRtcStatsUploaderImpl.addStats(stats)
  }

  override fun onQualityOfServiceUpdate(qualityOfService: QualityOfService) {
    // Reports true when satisfaction ranks at or above Satisfied, and false otherwise.
    callObserver?.onRefreshStatistics(qualityOfService.satisfaction >= QualityOfService.Satisfaction.Satisfied)
    Logger.writeMessageToFile("QualityOfService ${qualityOfService.satisfaction} - ${qualityOfService.mosScore}")
  }

  override fun onRegistered(accountId: Int) {
    accountObserver?.onRegistered()
  }

  override fun onUnregistered(accountId: Int) {
    accountObserver?.onUnregistered()
  }

  override fun logLine(level: Int, log: String) {
    Logger.logAndWriteToFile("SwitchRTC", "level $level $log")
  }

  override fun logSipTsx(message: String) {
    Logger.logAndWriteToFile("SIP TSX", "level $message")
  }

  override fun logSipRsx(message: String) {
    Logger.logAndWriteToFile("SIP RSX", "level $message")
  }

  fun log(tag: String, text: String) {
  }

  fun log(e: Exception) {
  }

  override fun getNetworkStatus(): Pair<Int, Boolean> {
    return NetworkManager.networkStatus
  }

  /**
   * Network changes reach the engine unchanged while this listener is registered.
   */
  override fun onNetworkChanged(nicMask: Int, isV6Available: Boolean) {
    switchRTC.onNetworkChanged(nicMask, isV6Available)
  }

  companion object {
    private val TAG = SwitchRtcStack::class.java.simpleName

    var handoverState: Handover.State = Handover.State.Default

    /**
     * One controller with a single-thread executor serves every instance, and its enabled state
     * follows the video flag.
     */
    val mediaController = object : MediaController(Executors.newSingleThreadExecutor()) {
      override fun isEnabled() = isVideoConference()
    }

    fun resetHandoverState() {
      handoverState = Handover.State.Default
    }
    /**
     * Shared flag read by mediaConfig and mediaController on every access.
     */
    private var videoConference = false

    fun isVideoConference() = videoConference

    fun setVideoConference(isVideoConference: Boolean) {
      videoConference = isVideoConference
    }
  }
}
