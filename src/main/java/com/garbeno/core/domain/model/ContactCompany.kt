/*
 * Minimal company reference on a contact: a numeric id and an optional name.
 */
package com.garbeno.core.domain.model

data class ContactCompany(
    val id: Long,
    val name: String?
)
