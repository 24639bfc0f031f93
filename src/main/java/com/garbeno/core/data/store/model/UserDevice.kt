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
     * Field-by-field copy into the network model; nested device details convert only when present,
     * otherwise stay null.
     */
    fun asNetworkUserDevice(): com.garbeno.core.data.network.model.UserDevice =
        com.garbeno.core.data.network.model.UserDevice(
            alwaysUseVoip = alwaysUseVoip,
            appVersion = appVersion,
            autoProvision = autoProvision,
            carrierOnly = carrierOnly,
            deviceDetails = deviceDetails?.asNetworkDeviceDetails(),
            deviceId = deviceId,
            displayName = displayName,
            domain = domain,
            id = id,
            key = key,
            null,
            phoneNumber = phoneNumber,
            ringNotification = ringNotification,
            type = type,
            userId = userId,
            username = username,
            voipOnly = voipOnly
        )
}
