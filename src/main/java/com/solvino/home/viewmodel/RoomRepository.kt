/*
 * Suspending contract for looking up rooms, checking pins and clearing rooms.
 */
package com.solvino.home.viewmodel

import com.solvino.model.RequestedBy
import com.solvino.model.User

interface RoomRepository {
    suspend fun fetchRoomDetails(roomPath: String): RoomResponse

    suspend fun validateUserPin(roomPath: String, pin: String): User?

    suspend fun clearRoom(requestedBy: RequestedBy)

}
