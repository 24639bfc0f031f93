/*
 * Collects filtered WebRTC stats snapshots into a list shared by every instance and uploads them
 * to the server in batches for the current participant. The static addStats appends one map per
 * snapshot, keyed by stat id. uploadStats copies the buffered list, remembers its size and posts
 * it on the io scheduler, with results handled on the main thread. On success only the sent
 * leading entries are removed, so snapshots added meanwhile stay queued; on error the upload is
 * retried up to MAX_FAILURE_COUNT times and then the whole buffer is dropped.
 */
package com.solvino.rtc.webrtc

import com.garbeno.switchrtc.RTCStats
import com.solvino.di.AppScope
import com.solvino.network.Api
import com.solvino.network.`object`.WebRtcStats
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@AppScope
class WebRtcStatsUploaderImpl @Inject constructor(
) : WebRtcStatsUploader {

    /**
     * Consecutive failed uploads; reset to zero on success or when the buffer is dropped.
     */
    private var failCount = 0

    /**
     * Size of the last batch sent, so the success handler removes exactly those leading entries.
     */
    private var sentStatsCount = 0

    var participantId: String? = null
        private set

    // Fixed interval of stats updates
    val STATS_UPLOAD_BATCH_INTERVAL: Long = 60000

    private val MAX_FAILURE_COUNT = 5 // max failure count to upload stats

    override fun resetParticipantId() {
        participantId = null
    }

    override fun updateParticipantId(pid: String) {
        participantId = pid
    }

    override fun uploadStats() {
        if (!participantId.isNullOrEmpty() && webRtcStatsList.isNotEmpty()) {
            // A copy, so snapshots appended while the request is in flight are not part of this
            // batch.
            val sentStats = webRtcStatsList.toMutableList()
            sentStatsCount = sentStats.size
            Api.getInstance().postWebRtcStats(WebRtcStats(sentStats), participantId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onWebRtcSuccess(), onWebRtcError())
        }
    }

    companion object {
        private val includeStats: Set<String> = setOf(
                "RTCIceCandidatePair",
                "RTCInboundRTPAudioStream",
                "RTCInboundRTPVideoStream",
                "RTCOutboundRTPAudioStream",
                "RTCOutboundRTPVideoStream",
                "RTCRemoteInboundRtpAudioStream",
                "RTCRemoteInboundRtpVideoStream")

        /**
         * Stats collected between uploads; cleared once they are uploaded or the retries are exhausted.
         */
        private val webRtcStatsList: MutableList<Map<String, Map<String, Any>>> = mutableListOf()

        fun addStats(stats: List<RTCStats>) {
            val statsById = stats
                .filter { shouldIncludeStat(it) }
                .map { rtcStat ->
                    val mutableMap = rtcStat.members.toMutableMap()
                    // Microseconds to milliseconds, e.g. 1,500,000 µs becomes 1500.
                    mutableMap["timestamp"] = rtcStat.timestampUs / 1000
                    mutableMap["type"] = rtcStat.type
                    // The id is already the outer map key; these fields and the cross-references
                    // below are left out of each uploaded entry.
                    mutableMap.remove("id")
                    mutableMap.remove("isRemote")
                    mutableMap.remove("trackId")
                    mutableMap.remove("localCandidateId")
                    mutableMap.remove("remoteCandidateId")
                    // Only candidate pairs keep their transportId.
                    if (rtcStat.type != "candidate-pair") {
                        mutableMap.remove("transportId")
                    }
                    rtcStat.id to mutableMap
                }.toMap()
            webRtcStatsList.add(statsById)
        }

        private fun shouldIncludeStat(stat: RTCStats): Boolean {
            // The type prefix is the id text before the first underscore, e.g.
            // "RTCIceCandidatePair_x1" gives "RTCIceCandidatePair"; an id with no underscore is
            // used whole.
            val typePrefix = stat.id.substringBefore('_')
            val isType = includeStats.contains(typePrefix)
            // Candidate pairs pass only when nominated; every other type passes on its prefix
            // alone.
            val isActivePair = if (stat.type == "candidate-pair") {
                stat.members["nominated"] == true
            } else true
            return isType && isActivePair
        }
    }

    private fun onWebRtcSuccess(): Consumer<Any> {
        return Consumer {
            // minOf keeps this in range if the list was cleared meanwhile; e.g. 3 sent and 5 now
            // buffered leaves the 2 newest.
            webRtcStatsList.subList(0, minOf(sentStatsCount, webRtcStatsList.size)).clear()
            failCount = 0
        }
    }

    private fun onWebRtcError(): Consumer<Throwable> {
        return Consumer {
            // A retry copies the whole current list again, so it also carries snapshots added
            // since the failed attempt.
            if (failCount < MAX_FAILURE_COUNT) {
                // retry the upload
                uploadStats()
                failCount++
            } else {
                // After the retries are used up, all buffered stats are discarded.
                webRtcStatsList.clear()
                failCount = 0
            }
        }
    }
}
