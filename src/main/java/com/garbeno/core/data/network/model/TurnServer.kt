/*
 * A Moshi model with optional credentials and a required server, mapped positionally into an
 * IceServer by asStoreModel.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.IceServer
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TurnServer(val username: String?, val password: String?, val server: String) {
    fun asStoreModel() = IceServer(username, password, server)
}
