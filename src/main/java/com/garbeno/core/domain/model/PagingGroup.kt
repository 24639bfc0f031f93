/*
 * Immutable value that pairs a paging group's id and name with an IP address and port.
 */
package com.garbeno.core.domain.model

data class PagingGroup(
        val id: Int, val name: String, val ipAddress: String, val port: Int)
