/*
 * Holds a company record as stored and converts it to the domain Company, keeping only id, name,
 * account type, messaging flag and user count. The account type string is mapped through a private
 * getter each time a conversion runs.
 */
package com.garbeno.core.data.store.model

data class Company(
    val accountType: String,
    val displayName: String?,
    val id: Long,
    val imageUrl: String?,
    val messagingDisabled: Boolean,
    val name: String,
    val primaryOfficeKey: String,
    val type: String,
    val userCount: Int,
) {
    // Unrecognised account types fall back to DEFAULT
    private val accountTypeDomainModel: com.garbeno.core.domain.model.Company.AccountType
        get() = when (accountType) {
            "enterprise" -> com.garbeno.core.domain.model.Company.AccountType.ENTERPRISE
            "pro" -> com.garbeno.core.domain.model.Company.AccountType.PRO
            "free" -> com.garbeno.core.domain.model.Company.AccountType.FREE
            "default" -> com.garbeno.core.domain.model.Company.AccountType.DEFAULT
            else -> com.garbeno.core.domain.model.Company.AccountType.DEFAULT
        }

    fun toDomainModel(): com.garbeno.core.domain.model.Company {
        // Arguments are positional, so their order must match the domain constructor's parameter
        // order.
        return com.garbeno.core.domain.model.Company(
            id,
            name,
            accountTypeDomainModel,
            messagingDisabled,
            userCount
        )
    }
}
