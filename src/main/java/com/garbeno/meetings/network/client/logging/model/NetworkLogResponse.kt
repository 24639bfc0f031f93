/*
 * Plain holder for one network log entry's fields, each possibly null.
 */
package com.garbeno.meetings.network.client.logging.model

data class NetworkLogResponse(
    val call_id: String?,
    val code: Int?,
    val context: String?,
    val date: Long?,
    val subContext: String?
)
