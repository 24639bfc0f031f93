/*
 * Holds a row id, a contact key and an optional list of tags.
 */
package com.garbeno.core.data.store.model

data class SearchContactAffinityFts (
    val rowId: Int,
    val contactKey: String,
    val tags: List<String>?)
