/*
 * Maps media stream sources to integer codes; decoding uses the code as an index into declaration
 * order and falls back to LOCAL.
 */
package com.garbeno.switchrtc

enum class MediaStreamSource(val value: Int) {
    LOCAL(0),
    REMOTE(1),
    ALL_SOURCES(2);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): MediaStreamSource {
            val values = MediaStreamSource.values()
            val intRange = 0..values.lastIndex

            // Indexing works because each code equals its position; for example, 1 gives REMOTE,
            // while -1 or 5 gives LOCAL.
            return if (value in intRange) {
                values[value]
            } else {
                LOCAL
            }
        }
    }
}
