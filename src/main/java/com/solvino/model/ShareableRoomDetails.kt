/*
 * Holds the path of a user's shareable room, read from the own_room field.
 */
package com.solvino.model

data class ShareableRoomDetails(val path: String)
