/*
 * Lists video quality levels with display names and an integer lookup.
 */
package com.garbeno.switchrtc.media.video

enum class VideoQuality(val value: Int) {
    SD(0),
    HD(1),
    NO_VIDEO(3);

    override fun toString(): String {
        return when(this) {
            SD -> "SD"
            HD -> "HD"
            else -> "No Video"
        }
    }

    companion object {
        @JvmStatic
        fun fromInt(value: Int) = VideoQuality.values().let {
            // Indexes by declaration position: 0 gives SD, 1 HD, 2 NO_VIDEO, and anything else
            // falls back to NO_VIDEO.
            if(value < it.size && value >= 0) {
                it[value]
            } else {
                NO_VIDEO
            }
        }
    }
}
