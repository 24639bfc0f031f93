/*
 * Implements RoomRepository on top of Api, running every call on the held dispatcher and mapping
 * validated ApiResult values into the shapes callers expect. Room lookups become a RoomResponse,
 * pin checks become a nullable User, and room clearing only logs its result. Failures are written
 * to the log file, and a failed pin check also notifies the current conference.
 */
package com.solvino.home.viewmodel

import com.garbeno.common.Logger
import com.solvino.activeconference.domain.ConferenceManager
import com.solvino.model.RequestedBy
import com.solvino.model.asUser
import com.solvino.network.Api
import com.solvino.network.ApiError
import com.solvino.network.ApiResult
import com.solvino.network.validate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomRepositoryImpl(
        private val api: Api,
        private val conferenceManager: ConferenceManager,
        private val dispatcher: CoroutineDispatcher
) : RoomRepository {

    /**
     * The injected constructor fixes the dispatcher to Dispatchers.IO, while the primary
     * constructor accepts any dispatcher.
     */
    @Inject
    constructor(api: Api, conferenceManager: ConferenceManager) :
            this(api, conferenceManager, Dispatchers.IO)

    /**
     * Read on each access, so it reflects whatever conference the manager holds when a failure
     * occurs.
     */
    private val conference
        get() = conferenceManager.conference

    override suspend fun fetchRoomDetails(roomPath: String) = withContext(dispatcher) {
        val roomDetails = api.getRoomDetails(roomPath).validate()
        when (roomDetails) {
            is ApiResult.Success -> {
                // A success with a null body is still reported as an error, using an ApiError with
                // an empty message.
                roomDetails.result?.let {
                    RoomResponse.RoomSuccess(it)
                } ?: RoomResponse.RoomError(ApiError(message = ""))
            }
            is ApiResult.Failure -> {
                Logger.logAndWriteToFile(TAG, "Exception while getting room details ${roomDetails.error}")
                RoomResponse.RoomError(roomDetails.error)
            }
        }
    }

    override suspend fun validateUserPin(roomPath: String, pin: String) = withContext(dispatcher) {
        val validation = api.validatePin(roomPath, pin).validate()
        when (validation) {
            is ApiResult.Success -> {
                // The entered pin is carried into the returned User, and a null result body yields
                // null, the same as a rejection.
                validation.result?.asUser(pin = pin)
            }
            is ApiResult.Failure -> {
                Logger.logAndWriteToFile(TAG, "Exception while validating pin ${validation.error}")
                conference.onUpdateFailure()
                null
            }
        }
    }

    override suspend fun clearRoom(requestedBy: RequestedBy) = withContext(dispatcher) {
        val clearRoom = api.clearroom(requestedBy).validate()
        when (clearRoom) {
            is ApiResult.Success -> {
                Logger.logAndWriteToFile(TAG, "Successfully cleared room")
            }
            is ApiResult.Failure -> {
                Logger.logAndWriteToFile(TAG, "Exception while clear room ${clearRoom.error}")
            }
        }
    }

    companion object {
        val TAG: String = RoomRepositoryImpl::class.java.simpleName
    }
}
