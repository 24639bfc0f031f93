package com.solvino.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "settings" is deserialized by Gson into roomDetails.
 */
data class Room(val authRequired: Boolean, val organizer: User, @SerializedName("settings") val roomDetails: RoomDetails, val path: String)
