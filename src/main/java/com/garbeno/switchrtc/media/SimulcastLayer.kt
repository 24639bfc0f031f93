/*
 * Maps simulcast quality layers to integer codes and readable labels, with lenient integer
 * conversion.
 */
package com.garbeno.switchrtc.media

enum class SimulcastLayer(val value: Int) {
	Base(0),
	Mid(1),
	High(2);

	override fun toString(): String {
		return when (this) {
			Base -> "Base/Thumbnail"
			Mid -> "Mid/SD"
			High -> "High/HD"
		}
	}

	companion object {
		// Out-of-range values fall back to Base
		@JvmStatic
		fun fromInt(value: Int): SimulcastLayer {
			val values = values()
			// Indexes by declaration order, so fromInt(1) gives Mid and fromInt(-1) gives Base.
			return if (value in values.indices) values[value] else Base
		}
	}
}
