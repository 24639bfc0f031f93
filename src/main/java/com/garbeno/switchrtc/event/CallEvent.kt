package com.garbeno.switchrtc.event

import com.garbeno.switchrtc.Call

/**
 * All [Call] instances are designed to be used internally by Call Modules which are responsible
 * for notifying `SwitchRTC` Modules about states and lifecycle of the [Call] instances. For
 * that, the [CallEvent] sub-types can be used by the Call Modules to notify these `SwitchRTC`
 * Modules about those states.
 */
sealed interface CallEvent {

    /**
     * The [Call] instance.
     */
    val call: Call<*, *>
}
