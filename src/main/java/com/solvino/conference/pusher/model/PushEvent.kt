/*
 * Holds the raw JSON string payload of one push event.
 */
package com.solvino.conference.pusher.model

data class PushEvent(val data: String)
