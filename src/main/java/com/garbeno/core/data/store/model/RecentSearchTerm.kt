/*
 * Wraps a single search term string as a store record.
 */
package com.garbeno.core.data.store.model

data class RecentSearchTerm(val term: String)
