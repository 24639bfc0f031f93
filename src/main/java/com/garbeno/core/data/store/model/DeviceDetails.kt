package com.garbeno.core.data.store.model

import com.garbeno.core.data.network.model.DeviceDetails as NetworkDeviceDetails

data class DeviceDetails(
    val channelMessagesNotification: Boolean?,
    val messagesNotification: Boolean?,
    val missedCallNotification: Boolean?,
    val ringNotification: Boolean?,
    val voicemailNotification: Boolean?
){
    /**
     * Nulls pass through unchanged, so an unset preference stays unset in the network model.
     */
    fun asNetworkDeviceDetails(): NetworkDeviceDetails {
        return NetworkDeviceDetails(
            channelMessagesNotification = channelMessagesNotification,
            messagesNotification = messagesNotification,
            missedCallNotification = missedCallNotification,
            ringNotification = ringNotification,
            voicemailNotification = voicemailNotification
        )
    }
}
