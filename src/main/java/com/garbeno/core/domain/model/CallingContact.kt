/*
 * Contact shown for a call: only key and type are required, and every display field may be null.
 */
package com.garbeno.core.domain.model

data class CallingContact(
    val company: ContactCompany?,
    val displayName: String?,
    val displayPrimaryPhone: String?,
    val imageUrl: String?,
    val jobTitle: String?,
    val key: String,
    val primaryEmail: String?,
    val primaryPhone: String?,
    val shortName: String?,
    val type: ContactType
)
