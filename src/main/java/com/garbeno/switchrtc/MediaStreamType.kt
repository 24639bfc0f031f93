/*
 * Maps media stream types to integer codes; decoding uses the code as an index into declaration
 * order and falls back to AUDIO.
 */
package com.garbeno.switchrtc

enum class MediaStreamType(val value: Int) {
    AUDIO(0),
    VIDEO(1),
    ALL_TYPES(2);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): MediaStreamType {
            val values = MediaStreamType.values()
            val intRange = 0..values.lastIndex

            // Indexing works because each code equals its position; for example, 2 gives
            // ALL_TYPES, while -1 or 7 gives AUDIO.
            return if (value in intRange) {
                values[value]
            } else {
                AUDIO
            }
        }
    }
}
