package com.solvino.conference.meetings.join.data.model

/**
 * The result of looking up the room details.
 */
sealed class FetchRoomResult {
    data class Success(val room: Room) : FetchRoomResult()
    object MissingLargeMeetingAddon : FetchRoomResult()
    object UserNotFound : FetchRoomResult()
    /**
     * The message is nullable, so an unknown failure may carry no text.
     */
    data class UnknownError(val message: String?) : FetchRoomResult()
}
