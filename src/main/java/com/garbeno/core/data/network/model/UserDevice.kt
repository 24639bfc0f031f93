/*
 * Holds one device record as parsed from network JSON and converts it into the store-layer
 * UserDevice, filling absent boolean flags with false and leaving out the password, which the
 * store constructor is not given.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.UserDevice as StoreUserDevice
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDevice(
    val always_use_voip: Boolean?,
    val app_version: String?,
    val auto_provision: String?,
    val carrier_only: Boolean?,
    val device_details: DeviceDetails?,
    val device_id: String,
    val display_name: String?,
    val domain: String?,
    val id: String,
    val key: String,
    val password: String?,
    val phone_number: String?,
    val ring_notification: Boolean?,
    val type: String?,
    val user_id: Long,
    val username: String?,
    val voip_only: Boolean?
)
{
    /**
     * Arguments are positional, so their order must match the store constructor's parameters;
     * nested device details are converted only when present and otherwise passed on as null.
     */
    fun asStoreModel(): StoreUserDevice = StoreUserDevice(
        always_use_voip ?: false,
        app_version,
        auto_provision,
        carrier_only ?: false,
        device_details?.asStoreModel(),
        device_id,
        display_name,
        domain,
        id,
        key,
        phone_number,
        ring_notification ?: false,
        type,
        user_id,
        username,
        voip_only ?: false
    )
    
    /**
     * A null display_name gives null even for iPad and iPhone types; for example type "ipad" with
     * display_name "Kitchen tablet" yields "iPad", while type "ipad" with no display name yields
     * null.
     */
    val sanitizedDisplayName: String?
        // iPad and iPhone devices get a fixed display name
        get() = when {
                    display_name == null -> null
                    type == "ipad" ->  "iPad"
                    type == "iphone" ->  "iPhone"
                    else -> display_name
                }
}
