/*
 * Distinguishes VoIP from carrier calls, and toString yields the object's simple class name.
 */
package com.garbeno.core.data.store.model

sealed class CallLocationNetworkType {
    object Voip : CallLocationNetworkType()
    object Carrier : CallLocationNetworkType()

    override fun toString(): String = this.javaClass.simpleName
}
