/*
 * Describes a room whose details arrive under the "settings" key, and turns it into its organizer
 * User for a given pin.
 */
package com.solvino.model

import com.google.gson.annotations.SerializedName

data class Room(val authRequired: Boolean, val organizer: User, @SerializedName("settings") val roomDetails: RoomDetails, val path: String)

fun Room.asUser(pin: String): User {
    /**
     * apply changes and returns the same organizer object, so this Room's organizer is changed
     * too.
     */
    return organizer.apply {
        accessNumbers = roomDetails.accessNumbers
        enableVoiceai = roomDetails.canEnableVoiceai
        enableChat = roomDetails.chatEnabled
        enableCohost = roomDetails.enableCohost
        // For example "/room/abc" and "room/abc" both become "abc"; a path with neither prefix
        // stays unchanged.
        roomPath = path.removePrefix(if (path.startsWith("room/")) "room/" else "/room/")
        freeTimeout = roomDetails.freeTimeout
        // Keeps the full path, not the stripped one.
        shareableRoom = ShareableRoomDetails(path)
        this.pin = pin
        // An empty pin marks the room as not needing one.
        pinRequired = pin.isNotEmpty()
        waitForOrganizer = roomDetails.waitForOrganizer
        isPro = roomDetails.proAccount
        muteHoldMusicForOrganizer = roomDetails.muteHoldMusicForOrganizer
        holdMusic = roomDetails.holdMusic
    }
}
