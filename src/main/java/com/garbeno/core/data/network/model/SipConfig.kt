/*
 * Holds the SIP account settings as parsed, with only password, user and username required. It
 * converts them into the store's SipConfig model for one user key.
 */
package com.garbeno.core.data.network.model

import com.garbeno.core.data.store.model.IceServer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SipConfig(
  val media_encryption_mode: String?,
  val outbound_proxy_port: String?,
  val password: String,
  val phone: String?,
  val port: String?,
  val realm: String?,
  val register: Boolean?,
  val register_expires: Long?,
  val sip_transport_type: String?,
  val stunServers: List<String>?,
  val turnServers: List<TurnServer>?,
  val url: String?,
  val user: String,
  val username: String
) {
  /**
   * The map key becomes userKey, since the network payload carries no id of its own.
   */
  fun asStoreModel(key: String): com.garbeno.core.data.store.model.SipConfig {
    // A null register becomes false, and null stun or turn lists become empty lists. Each stun
    // entry is a bare server string wrapped in an IceServer, while turn entries convert through
    // their own asStoreModel.
    return com.garbeno.core.data.store.model.SipConfig(
      userKey = key,
      mediaEncryptionMode = media_encryption_mode,
      outboundProxyPort = outbound_proxy_port,
      password = password,
      phone = phone,
      port = port,
      realm = realm,
      register = register ?: false,
      registerExpires = register_expires,
      sipTransportType = sip_transport_type,
      stunServers = stunServers?.map { domain ->
        IceServer(server = domain)
      }.orEmpty(),
      turnServers = turnServers?.map { server -> server.asStoreModel() }.orEmpty(),
      url = url,
      user = user,
      username = username
    )
  }
}
