/*
 * Groups vCard attribute lists, each of them nullable, so they can be read from JSON through an
 * adapter generated by Moshi.
 */
package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VcardAttrs(
    val avatars: List<VcardAvatar>?,
    val emails: List<VcardEmail>?,
    val name: List<VcardName>?,
    val phoneNumbers: List<VcardPhoneNumber>?,
    val orgs: List<VcardOrg>?,
    val orgTitles: List<VcardOrgTitle>?,
    val urls: List<VcardUrl>?
)
