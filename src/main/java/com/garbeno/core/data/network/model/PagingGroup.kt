/*
 * Holds one paging group decoded with kotlinx.serialization from snake_case JSON names.
 * asStoreModel adds the id supplied by the caller and maps the fields onto the store PagingGroup.
 */
package com.garbeno.core.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PagingGroup(
  @SerialName("group_name")
  val groupName: String,
  @SerialName("multicast_address")
  val multicastAddress: String,
  @SerialName("multicast_port")
  val multicastPort: Int
) {
  fun asStoreModel(id: Int) =
    com.garbeno.core.data.store.model.PagingGroup(
      id = id,
      name = groupName,
      ipAddress = multicastAddress,
      port = multicastPort
    )
}
