/*
 * Supplies configuration to the garbeno Phone through a process-wide singleton. It exposes fixed
 * settings such as a 10 call timeout, reads the account and transport from WebrtcSettings, and
 * builds a fresh SwitchRtcStack on each request. initialize must run before getInstance.
 */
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
  override var isConfigureInProgress = false
  override var isLoginInProgress = false
  override val isVoipEnabled = true
  override val preanswerNumber = ""
  override val callTimeout = 10

  companion object {
    /**
     * Because this is lateinit, calling getInstance before initialize throws
     * UninitializedPropertyAccessException.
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

  /**
   * Counts as logged in only when the app user is logged in and WebrtcSettings has an instance.
   */
  override val isLoggedIn: Boolean
    get() = uber.isLoggedIn && WebrtcSettings.instance != null

  override val defaultOutboundKey: String
    get() = uber.user.id

  /**
   * This is null whenever WebrtcSettings has no instance; the same holds for transport.
   */
  override val account: Account?
    get() = WebrtcSettings.instance?.getAccount()

  override fun patchRemote(
    call: Call<User, Participant, Any>, remoteState: Any, remoteProperty: String
  ) {
  }

  override fun postRemote(
    call: Call<User, Participant, Any>, onSuccess: (Int) -> Unit, onFailure: () -> Unit
  ) {
    // postRemote always takes the failure path, and onSuccess is never invoked.
    onFailure.invoke()
  }

  /**
   * Each read constructs a new SwitchRtcStack.
   */
  override val newRtcStack: RtcStack<User, Participant, Any>
    get() = SwitchRtcStack(uber)

  override fun getCallee(
    number: String, contactKey: String?, targetKey: String?, displayName: String?, imageUrl: String?
  ): User {
    // getCallee ignores all of its arguments and returns the current app user.
    return uber.user
  }

  override val rtcStackType: Int
    get() = Phone.SWITCH_RTC_STACK

  override val transport: Transport?
    get() = WebrtcSettings.instance?.getTransport()
}
