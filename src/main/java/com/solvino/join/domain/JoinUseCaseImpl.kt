/*
 * Joins the current user to an organizer's call, first registering them as a viewer and then
 * checking whether that call is locked or full. joinCall drives the flow on the given dispatcher:
 * registerViewer records the viewer on the conference, and getCall turns the API answer into a
 * CallStatus. The chosen branch either returns Joined or goes through onJoinError, which removes
 * the viewer and exits the conference. The conference is re-read from conferenceManager on every
 * access. A blocked guest also triggers a notification to the organizer before the error is
 * returned.
 */
package com.solvino.join.domain

import com.garbeno.common.Logger
import com.solvino.activeconference.domain.ConferenceManager
import com.solvino.activeconference.domain.ConferenceRepository
import com.solvino.model.User
import com.solvino.model.Viewer
import com.solvino.network.Api
import com.solvino.network.ApiResult
import com.solvino.network.validate
import com.solvino.objects.conference.Conference

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JoinUseCaseImpl(
  private val api: Api,
  private val currentUser: User,
  private val conferenceManager: ConferenceManager,
  private val repository: ConferenceRepository,
  private val dispatcher: CoroutineDispatcher,
  ) : JoinUseCase {

  /**
   * Injected constructor that fixes the dispatcher to Dispatchers.IO; the primary constructor
   * accepts any dispatcher.
   */
  @Inject
  constructor(api: Api,
    currentUser: User,
    conferenceManager: ConferenceManager,
    repository: ConferenceRepository) : this(api, currentUser, conferenceManager, repository, Dispatchers.IO)

  companion object {
    // Uses the interface's simple name, so log lines are tagged JoinUseCase rather than
    // JoinUseCaseImpl.
    val TAG : String = JoinUseCase::class.java.simpleName
    // Substring looked for in getCall failure messages to tell a missing call from other errors.
    private const val NO_CALL_ERROR = "NoCall"
  }

  /**
   * Getter rather than a stored field, so each use sees the manager's current conference.
   */
  private val conference: Conference
    get() = conferenceManager.conference

  override suspend fun joinCall(organizer: User, phoneNumber: String): JoinState =
      withContext(dispatcher) {
          Logger.logAndWriteToFile(TAG, "getCallStatus existing organizer = ${conference.organizer.id} new organizer = ${organizer.id}")
          // An already registered viewer returns Joined at once, with no registration or lock
          // check.
          if (conference.isViewerRegistered) {
              return@withContext JoinState.Joined(organizer)
          }
          // A null viewer, from a failed call or an empty success, skips the block and falls to
          // the elvis, giving RegisterViewerFailed.
          registerViewer(organizer, phoneNumber)?.let {
              val status = getCall(organizer.id, organizer.pin)
              // CallDoesNotExist counts as success, since with no existing call nothing can be
              // locked or full.
              return@withContext when (status) {
                  is CallStatus.CallError -> {
                      onJoinError(JoinError.CheckLockFailed)
                  }
                  is CallStatus.CallDoesNotExist -> JoinState.Joined(organizer)
                  is CallStatus.CallResult -> {
                      val call = status.call
                      // A call that is both locked and full reports CallLocked, even when only
                      // fullness blocks, as for a cohost.
                      val errorType =
                          if (call.isLocked) JoinError.CallLocked else JoinError.CallFull
                      // Blocked when locked for a non-cohost guest, or when the call is full
                      if ((call.isLocked && !call.hasCohost(currentUser.id) && organizer.id != currentUser.id) || call.isFull) {
                          // Only guests notify the organizer; an organizer blocked by a full call
                          // just gets the error.
                          if (organizer.id != currentUser.id) {
                              notifyOrganizer(
                                  call.id,
                                  organizer.id,
                                  currentUser,
                                  if (errorType == JoinError.CallLocked) "caller_blocked_lock" else "caller_blocked_full"
                              )
                          }
                          onJoinError(errorType)
                      } else {
                          JoinState.Joined(organizer)
                      }
                  }
              }
          } ?: return@withContext JoinState.ErrorJoining(JoinError.RegisterViewerFailed)
      }

  /**
   * Undoes a join after registration: removes the current viewer from the repository if one is
   * set, exits the conference, then wraps the error.
   */
  private fun onJoinError(error: JoinError): JoinState.ErrorJoining {
    conference.currentViewer?.id?.let(repository::removeViewer)
    conferenceManager.exitConference()
    return JoinState.ErrorJoining(error)
  }

  /**
   * On success, the viewer, possibly null, is handed to the conference and returned; on failure
   * the conference is told through onUpdateFailure and null is returned.
   */
  private fun registerViewer(organizer: User, phoneNumber: String): Viewer? =
      when (val result = api.registerViewer(currentUser, organizer, conference.channelId, phoneNumber).validate()) {
        is ApiResult.Success -> {
          val viewer: Viewer? = result.result
          conference.updateCurrentViewer().accept(viewer)
          viewer
        }
        is ApiResult.Failure -> {
          Logger.log(TAG, "Exception while registering viewer ${result.error}")
          conference.onUpdateFailure()
          null
        }
      }

  /**
   * A success with a null body maps to CallError; a failure maps to CallDoesNotExist only when its
   * message contains NO_CALL_ERROR, otherwise to CallError.
   */
  private fun getCall(organizerId: String, organizerPin: String): CallStatus {
    return when (val result = api.getCall(organizerId, organizerPin).validate()) {
      is ApiResult.Success -> result.result?.let { CallStatus.CallResult(it) } ?: CallStatus.CallError
      is ApiResult.Failure -> {
        Logger.log(TAG, "Exception while getting call details ${result.error}")
        if (result.error.message.contains(NO_CALL_ERROR)) {
          CallStatus.CallDoesNotExist
        } else {
          CallStatus.CallError
        }
      }
    }
  }

  /**
   * The outcome is only logged, so a failed notification never changes the join result.
   */
  private fun notifyOrganizer(callId: String, organizerId: String, currentUser: User, reason: String) {
    when (val result = api.notifyOrganizerLockout(callId, organizerId, currentUser, reason).validate()) {
      is ApiResult.Success -> Logger.logAndWriteToFile(TAG, "Organizer is notified")
      is ApiResult.Failure -> Logger.log(TAG, "Exception while notifying organizer ${result.error}")
    }
  }

}
