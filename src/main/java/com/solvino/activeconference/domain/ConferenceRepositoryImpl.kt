/*
 * Sends in-call actions on participants and viewers to the Api. Each request runs on the io
 * scheduler, and its result is delivered on the Android main thread. Four of the seven methods
 * (mute, video, hang up and cohost) send conference.requestedBy and pass the returned participant
 * to conference.onUpdateSuccess, or call onUpdateFailure on error, so the shared Conference object
 * collects their outcomes. stopHoldMusic and pinVideo instead report through a caller-supplied
 * Result callback. removeViewer only writes a log line for either outcome.
 */
package com.solvino.activeconference.domain

import com.garbeno.common.Logger
import com.solvino.network.Api
import com.solvino.objects.conference.Conference
import com.solvino.util.AnalyticsUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ConferenceRepositoryImpl @Inject constructor(private val conference: Conference, private val api: Api) :
    ConferenceRepository {
    companion object {
        /**
         * Built from the ConferenceRepository interface rather than this class, so log lines carry
         * the interface's name.
         */
        private val TAG = ConferenceRepository::class.java.simpleName
    }

    /**
     * The callback gets whatever value the Api emits, typed as Any, or the Throwable on error;
     * both arrive on the main thread.
     */
    override fun stopHoldMusic(callId: String, organizerId: String, onResult: (Result<Any>) -> Unit) {
        api.muteHoldMusic(callId, organizerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onResult(Result.success(it))
            }, {
                onResult(Result.failure(it))
            })
    }

    override fun muteParticipant(participantId: String, mute: Boolean) {
        // The analytics event is recorded before the request is sent, so it is counted even when
        // the request later fails.
        AnalyticsUtil.trackEvent(if (mute) "Mute participant" else "Unmute participant")
        api.mute(participantId, mute, conference.requestedBy)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { participant -> conference.onUpdateSuccess(participant) },
                { conference.onUpdateFailure() }
            )
    }

    /**
     * participantId may be null here and is passed to the Api unchanged.
     */
    override fun updateVideo(participantId: String?, hasVideo: Boolean) {
        api.updateVideo(participantId, hasVideo, conference.requestedBy)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { participant -> conference.onUpdateSuccess(participant) },
                { conference.onUpdateFailure() }
            )
    }

    override fun hangup(participantId: String) {
        // Tracked before the request, so a failed hang-up is still counted.
        AnalyticsUtil.trackEvent("Hang up participant")
        api.hangUp(participantId, conference.requestedBy)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { participant -> conference.onUpdateSuccess(participant) },
                { conference.onUpdateFailure() }
            )
    }

    override fun removeViewer(viewerId: String) {
        AnalyticsUtil.trackEvent("Hang up participant")
        // Identifies the viewer by the conference's channelId, not by requestedBy, and leaves
        // Conference unchanged on either outcome.
        api.removeViewer(viewerId, conference.channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Logger.logAndWriteToFile(TAG, "Viewer removed successfully") },
                { Logger.logAndWriteToFile(TAG, "Viewer removal failed") }
            )
    }

    /**
     * The Disposable is returned so the caller can cancel the request before the callback fires.
     */
    override fun pinVideo(
        participantId: String,
        accessKey: String,
        primaryActive: Int,
        secondaryActive: Int,
        result: (Result<Any>) -> Unit
    ): Disposable =
        api.pinVideoStream(participantId, accessKey, primaryActive, secondaryActive)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The result is logged first and then passed to the callback, both on the main
                    // thread.
                    Logger.logAndWriteToFile(
                        TAG,
                        "Success to pin video"
                    ); result(Result.success(it))
                },
                {
                    // The Throwable is written into the log message and also passed to the caller
                    // as a failure.
                    Logger.logAndWriteToFile(
                        TAG,
                        "Failed to pin video $it"
                    ); result(Result.failure(it))
                }
            )

    /**
     * add set to true grants the cohost role and false removes it; the updated participant goes to
     * Conference the same way as for mute.
     */
    override fun addOrRemoveCohost(participantId: String, add: Boolean) {
        api.addOrRemoveCohost(participantId, add, conference.requestedBy)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { participant -> conference.onUpdateSuccess(participant) },
                { conference.onUpdateFailure() }
            )
    }
}
