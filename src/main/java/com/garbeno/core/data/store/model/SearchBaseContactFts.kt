/*
 * Holds a row id, a key and a job title as one record.
 */
package com.garbeno.core.data.store.model

data class SearchBaseContactFts (
    val rowId: Int,
    val key: String,
    val jobTitle: String)
