/*
 * Recording record where only recordingId is required and every other field may be null.
 */
package com.garbeno.core.data.store.model

data class Recording(
    val recordingDate: Long?,
    val recordingDuration: Long?,
    val recordingId: String,
    val recordingUrl: String?,
    val transcriptionText: String?
)
