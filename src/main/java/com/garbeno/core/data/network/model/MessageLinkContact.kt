/*
 * Holds contact strings decoded from JSON, with only key and kind non-null, and copies them into
 * the store model.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.MessageLinkContact as MessageLinkContactStoreModel
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class MessageLinkContact(
    val display_name: String?,
    val key: String,
    val kind: String,
    val privacy: String?,
    val short_name: String?,
) {
    /**
     * The arguments are positional, so they rely on the store model's parameter order.
     */
    fun asStoreModel(): MessageLinkContactStoreModel = MessageLinkContactStoreModel(
        display_name,
        key,
        kind,
        privacy,
        short_name,
    )
}
