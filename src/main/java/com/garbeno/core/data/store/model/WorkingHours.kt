package com.garbeno.core.data.store.model

import com.squareup.moshi.JsonClass

/**
 * Model class that represents Working hours.
 * It is basically a Map<String, List<String>>.
 */
@JsonClass(generateAdapter = true)
class WorkingHours(
    val data: Map<String, List<String>>
) {
    /**
     * Returns the same map instance, not a copy.
     */
    fun asDomainModel() = data
}
