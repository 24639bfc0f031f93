/*
 * Holds a local stream's optional member id, audio-only flag and simulcast layer.
 */
package com.garbeno.switchrtc.media

internal data class LocalStream(
	val memberId: String?,
	val audioOnly: Boolean,
	val layer: SimulcastLayer
)
