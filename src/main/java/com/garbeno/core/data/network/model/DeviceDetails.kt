/*
 * Holds five nullable notification flags and copies them into the store-layer DeviceDetails.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceDetails(
    val channel_messages_notification: Boolean?,
    val messages_notification: Boolean?,
    val missed_call_notification: Boolean?,
    val ring_notification: Boolean?,
    val voicemail_notification: Boolean?,
) {
    /**
     * Arguments go by position, so the store constructor's parameter order must match, or the
     * flags would land in the wrong fields.
     */
    fun asStoreModel() =
        com.garbeno.core.data.store.model.DeviceDetails(
            channel_messages_notification,
            messages_notification,
            missed_call_notification,
            ring_notification,
            voicemail_notification
        )
}
