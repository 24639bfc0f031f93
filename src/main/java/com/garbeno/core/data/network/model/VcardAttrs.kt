/*
 * Holds vCard attributes read from the network, each a nullable list under a short JSON key. It
 * converts them into the store model list by list, keeping a null list null rather than turning it
 * into an empty one.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.VcardAttrs as StoreVcardAttrs
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VcardAttrs(
    @Json(name = "avatar") val avatars: List<VcardAvatar>?,
    @Json(name = "email") val emails: List<VcardEmail>?,
    @Json(name = "fn") val name: List<VcardName>?,
    @Json(name = "tel") val phoneNumbers: List<VcardPhoneNumber>?,
    @Json(name = "org") val orgs: List<VcardOrg>?,
    @Json(name = "title") val orgTitles: List<VcardOrgTitle>?,
    @Json(name = "url") val urls: List<VcardUrl>?,
) {

    /**
     * Each element goes through its own asStoreModel, so list order and size carry over unchanged.
     */
    fun asStoreModel(): StoreVcardAttrs =
        StoreVcardAttrs(
            avatars = avatars?.map { it.asStoreModel() },
            emails = emails?.map { it.asStoreModel() },
            name = name?.map { it.asStoreModel() },
            phoneNumbers = phoneNumbers?.map { it.asStoreModel() },
            orgs = orgs?.map { it.asStoreModel() },
            orgTitles = orgTitles?.map { it.asStoreModel() },
            urls = urls?.map { it.asStoreModel() },
        )
}
