package com.garbeno.analytics.model

/**
 * Model class representing the information tracked to identify a user in analytics providers.
 */
data class UserForAnalytics(
    val analyticsId: String?,
    val key: String,
    val firstName: String?,
    val lastName: String?,
    val displayName: String?,
    val email: String?,
    val officeId: String?,
    val companyId: String?,
    val isInAContactCenter: Boolean
)
