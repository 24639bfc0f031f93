/*
 * Maps requested video kinds to integer codes and readable labels, with lenient integer
 * conversion.
 */
package com.garbeno.switchrtc.media

enum class RequestedVideoType(val value: Int) {
	Auto(0),
	Camera(1),
	Content(2);

	override fun toString(): String {
		return when (this) {
			Auto -> "ActiveSpeaker"
			Camera -> "Camera/Participant"
			Content -> "Content/ScreenShare"
		}
	}

	companion object {
		// Out-of-range values fall back to Auto
		@JvmStatic
		fun fromInt(value: Int): RequestedVideoType {
			val values = values()
			// Indexes by declaration order, so fromInt(2) gives Content and fromInt(7) gives Auto.
			return if (value in values.indices) values[value] else Auto
		}
	}
}
