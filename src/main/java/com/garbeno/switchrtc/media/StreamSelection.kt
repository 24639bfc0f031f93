/*
 * Describes one stream selection: an id, a requested video kind, a simulcast layer and a pin flag,
 * and can be built from native integer codes.
 */
package com.garbeno.switchrtc.media

import org.webrtc.CalledByNative

data class StreamSelection(
	val id: String,
	val requestedVideoType: RequestedVideoType,
	val layer: SimulcastLayer,
	val isPinned: Boolean
) {
	/**
	 * Native callers pass raw integers, and fromInt turns codes outside 0..2 into Auto and Base
	 * rather than failing.
	 */
	@CalledByNative constructor(
		id: String,
		requestedVideoStreamType: Int,
		layerIndex: Int,
		isPinned: Boolean
	) : this(
		id,
		RequestedVideoType.fromInt(requestedVideoStreamType),
		SimulcastLayer.fromInt(layerIndex),
		isPinned
	)

	/**
	 * Prints the enums' labels rather than their names, for example layer=High/HD.
	 */
	override fun toString(): String {
		return "StreamSelection(id=$id, " +
				"requestedVideoType=$requestedVideoType, " +
				"layer=$layer, " +
				"isPinned=$isPinned)"
	}
}
