/*
 * Holds decoded message link fields, including up to three nested contacts, and converts the whole
 * tree into the store model.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.MessageLinkDetails as MessageLinkDetailsStoreModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageLinkDetails(
    val contact: MessageLinkContact?,
    val date: Long?,
    val image_url: String?,
    val key: String,
    val kind: String?,
    val mms_url: String?,
    val preview_removed: Boolean?,
    val sender: MessageLinkContact?,
    val target: MessageLinkContact?,
    val text: String?,
) {
    /**
     * Each contact that is present is converted through MessageLinkContact.asStoreModel and each
     * absent one stays null; the other fields are passed positionally in declared order.
     */
    fun asStoreModel(): MessageLinkDetailsStoreModel = MessageLinkDetailsStoreModel(
        contact?.asStoreModel(),
        date,
        image_url,
        key,
        kind,
        mms_url,
        preview_removed,
        sender?.asStoreModel(),
        target?.asStoreModel(),
        text,
    )
}
