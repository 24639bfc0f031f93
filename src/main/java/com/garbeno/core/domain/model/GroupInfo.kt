/*
 * Plain data record describing a group by name forms, key, count and type.
 */
package com.garbeno.core.domain.model

data class GroupInfo(
    val count: Int,
    val displayName: String,
    val displayUberPhone: String,
    val key: String,
    val name: String,
    val type: GroupType
)
