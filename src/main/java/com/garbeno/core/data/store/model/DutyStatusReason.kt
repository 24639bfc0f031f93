/*
 * Pairs a required reason name with an optional type.
 */
package com.garbeno.core.data.store.model

data class DutyStatusReason(
    val name: String,
    val type: String?
)
