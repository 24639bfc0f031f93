/*
 * Carries a paging group's id, name, address and port, and copies them unchanged into the domain
 * model.
 */
package com.garbeno.core.data.store.model

data class PagingGroup(
    val id: Int,
    val name: String,
    val ipAddress: String,
    val port: Int,
) {
    fun asDomainModel(): com.garbeno.core.domain.model.PagingGroup =
        com.garbeno.core.domain.model.PagingGroup(id, name, ipAddress, port)
}
