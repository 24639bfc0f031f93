/*
 * Thread member as read from JSON through Moshi, made of three required strings.
 */
package com.garbeno.core.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleThreadMember(
    val display_name: String,
    val key: String,
    val short_name: String
) {

    /**
     * Maps the snake_case fields to the store model's camelCase ones, one to one.
     */
    fun asStoreModel(): com.garbeno.core.data.store.model.SimpleThreadMember {
        return com.garbeno.core.data.store.model.SimpleThreadMember(
            displayName = display_name,
            key = key,
            shortName = short_name
        )
    }
}
