/*
 * Holds one user's device settings in the store layer and converts them into the network-layer
 * UserDevice, mapping each property onto its snake_case counterpart.
 */
package com.garbeno.core.data.store.model

data class UserDevice(
    val alwaysUseVoip: Boolean,
    val appVersion: String?,
    val autoProvision: String?,
    val carrierOnly: Boolean,
    val deviceDetails: DeviceDetails?,
    val deviceId: String,
    val displayName: String?,
    val domain: String?,
    val id: String,
    val key: String,
    val phoneNumber: String?,
    val ringNotification: Boolean,
    val type: String?,
    val userId: Long,
    val username: String?,
    val voipOnly: Boolean
) {
    /**
     * Builds a new network object on every call; nested device details are converted only when
     * present, and stay null otherwise. The bare null fills the constructor parameter that sits
     * between key and phone_number, so that field is always null here.
     */
    fun asNetworkUserDevice(): com.garbeno.core.data.network.model.UserDevice =
        com.garbeno.core.data.network.model.UserDevice(
            always_use_voip = alwaysUseVoip,
            app_version = appVersion,
            auto_provision = autoProvision,
            carrier_only = carrierOnly,
            device_details = deviceDetails?.asNetworkDeviceDetails(),
            device_id = deviceId,
            display_name = displayName,
            domain = domain,
            id = id,
            key = key,
            null,
            phone_number = phoneNumber,
            ring_notification = ringNotification,
            type = type,
            user_id = userId,
            username = username,
            voip_only = voipOnly
        )
}
