/*
 * Encodes the upswitch choice: only the upswitch case carries a passcode, and each case fixes its
 * flag.
 */
package com.solvino.conference.meetings.join.data.model

sealed class UpswitchSettings(val upswitch: Boolean) {
    data class Upswitch(val passcode: String) : UpswitchSettings(upswitch = true)
    object Downswitch : UpswitchSettings(upswitch = false)
}
