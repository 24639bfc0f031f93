/*
 * Holds per-device notification switches and maps them onto the network model's snake_case fields.
 */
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
     * Each flag is passed through unchanged, so a null setting stays null in the network object
     * instead of becoming false.
     */
    fun asNetworkDeviceDetails(): NetworkDeviceDetails {
        return NetworkDeviceDetails(
            channel_messages_notification = channelMessagesNotification,
            messages_notification = messagesNotification,
            missed_call_notification = missedCallNotification,
            ring_notification = ringNotification,
            voicemail_notification = voicemailNotification
        )
    }
}
