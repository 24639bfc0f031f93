/*
 * Network form of a company, with its mapping onto the store-layer Company model. That mapping
 * replaces a null messaging_disabled with false and a null name, primary_office_key or type with
 * an empty string, and passes arguments by position.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.Company as CompanyModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Company(
    val account_type: AccountType,
    val display_name: String?,
    val id: Long,
    val image_url: String?,
    val messaging_disabled: Boolean?,
    val name: String?,
    val primary_office_key: String?,
    val type: String?,
    val user_count: Int
) {
    enum class AccountType {
        @Json(name = "default")
        DEFAULT,

        @Json(name = "enterprise")
        ENTERPRISE,

        @Json(name = "pro")
        PRO,

        @Json(name = "free")
        FREE;

        fun asStoreModel(): String =
            when (this) {
                DEFAULT -> "default"
                ENTERPRISE -> "enterprise"
                PRO -> "pro"
                FREE -> "free"
            }
    }

    /**
     * Maps the network model to its store model.
     */
    fun asStoreModel(): CompanyModel =
        CompanyModel(
            account_type.asStoreModel(),
            display_name,
            id,
            image_url,
            messaging_disabled ?: false,
            name ?: "",
            primary_office_key ?: "",
            type ?: "",
            user_count
        )
}
