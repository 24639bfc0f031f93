/*
 * Either the fetched Room or the ApiError explaining why fetching failed.
 */
package com.solvino.home.viewmodel

import com.solvino.model.Room
import com.solvino.network.ApiError

sealed class RoomResponse {
    data class RoomSuccess(val room: Room) : RoomResponse()
    data class RoomError(val error: ApiError) : RoomResponse()
}
