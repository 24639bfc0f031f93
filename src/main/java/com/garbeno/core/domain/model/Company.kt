/*
 * Immutable domain value for a company, holding its account tier, messaging switch and user count.
 */
package com.garbeno.core.domain.model

data class Company(
    val id: Long,
    val name: String?,
    val accountType: AccountType,
    val messagingDisabled: Boolean,
    val userCount: Int
) {
    enum class AccountType {
        DEFAULT, ENTERPRISE, PRO, FREE
    }
}
