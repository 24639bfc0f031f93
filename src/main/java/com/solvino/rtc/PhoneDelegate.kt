package com.solvino.rtc

import com.garbeno.rtc.Call
import com.garbeno.rtc.Phone
import com.garbeno.rtc.RtcStack
import com.garbeno.rtc.provider.Account
import com.garbeno.rtc.provider.Transport
import com.solvino.SolviNo
import com.solvino.model.Participant
import com.solvino.model.User
import com.solvino.rtc.webrtc.SwitchRtcStack
import com.solvino.rtc.webrtc.WebrtcSettings

class PhoneDelegate private constructor(private val uber: SolviNo) :
  Phone.Delegate<User, Participant, Any> {
  private var isConfigureInProgress = false
  private var isLoginInProgress = false
  private val isVoipEnabled = true
  private val preanswerNumber = ""
  private val callTimeout = 10

  companion object {
    /**
     * initialize must run before getInstance, or getInstance throws an uninitialized property
     * error.
     */
    private lateinit var instance: PhoneDelegate

    @JvmStatic
    fun getInstance(): PhoneDelegate {
      return instance
    }

    fun initialize(uber: SolviNo) {
      instance = PhoneDelegate(uber)
    }
  }

  override fun isConfigureInProgress(): Boolean {
    return isConfigureInProgress
  }

  override fun setConfigureInProgress(configureInProgress: Boolean) {
    isConfigureInProgress = configureInProgress
  }

  override fun isLoginInProgress(): Boolean {
    return isLoginInProgress
  }

  override fun isLoggedIn(): Boolean {
    // Both the app login and WebrtcSettings are needed; logged in without settings reports false.
    return uber.isLoggedIn && WebrtcSettings.getInstance() != null
  }

  override fun isVoipEnabled(): Boolean {
    return isVoipEnabled
  }

  override fun getPreanswerNumber(): String {
    return preanswerNumber
  }

  override fun getDefaultOutboundKey(): String {
    return uber.user.id
  }

  override fun getCallTimeout(): Int {
    return callTimeout
  }

  override fun getAccount(): Account? {
    return WebrtcSettings.getInstance()?.account
  }

  override fun patchRemote(
    call: Call<User, Participant, Any>?, remoteState: Any, remoteProperty: String
  ) {
  }

  override fun postRemote(
    call: Call<User, Participant, Any>, onSuccess: (Int) -> Unit, onFailure: () -> Unit
  ) {
    // Always reports failure, so onSuccess is never called.
    onFailure.invoke()
  }

  override fun getNewRtcStack(): RtcStack<User, Participant, Any> {
    // Unchecked cast, since SwitchRtcStack is built with the app only and carries no type
    // arguments.
    return SwitchRtcStack(uber) as RtcStack<User, Participant, Any>
  }

  override fun getCallee(
    number: String, contactKey: String, targetKey: String?, displayName: String?, imageUrl: String?
  ): User {
    // Every callee resolves to the current user; the number and keys are ignored.
    return uber.user
  }

  override fun getRtcStackType(): Int {
    return 1
  }

  override fun getTransport(): Transport? {
    return WebrtcSettings.getInstance()?.transport
  }
}
