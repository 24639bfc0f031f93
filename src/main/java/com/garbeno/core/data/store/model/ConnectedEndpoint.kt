/*
 * Wraps a connected-endpoint string and works out where a user's call sits relative to this
 * device, by substring matching against the device's username and number.
 */
package com.garbeno.core.data.store.model

import com.garbeno.core.data.store.model.UserCallLocation.CallDoesNotExist
import com.garbeno.core.data.store.model.UserCallLocation.Elsewhere
import com.garbeno.core.data.store.model.UserCallLocation.Here
import com.garbeno.core.data.store.model.UserCallLocation.Unknown

@JvmInline
value class ConnectedEndpoint(val value: String?) {

    fun toCallLocation(
        deviceUsername: String?,
        deviceNumber: String?,
        userId: Long,
    ): UserCallLocation {
        // Checks run in order and the first match wins; for example, with deviceNumber "0123" and
        // an endpoint containing it, Carrier is returned before the userId check runs.
        return if (value.isNullOrBlank()) {
            CallDoesNotExist
        } else if (deviceUsername == null) {
            Unknown
        } else if (value.contains(deviceUsername)) {
            Here(CallLocationNetworkType.Voip)
        } else if (deviceNumber?.let(value::contains) == true) {
            Here(CallLocationNetworkType.Carrier)
        } else if (deviceNumber?.startsWith("0") == true && value.contains(deviceNumber.substring(startIndex = 1))) {
            Here(CallLocationNetworkType.Carrier)
        } else if (deviceNumber?.let { value.contains("$userId-client") } == true) {
            Elsewhere
        } else {
            // No match against this device or the user's client: the location is unknown
            Unknown
        }
    }
}
