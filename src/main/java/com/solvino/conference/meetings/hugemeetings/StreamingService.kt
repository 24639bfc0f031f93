/*
 * Runs a bound Android service that keeps a media player and a streaming job alive apart from any
 * screen. Clients bind, receive a StreamBinder, and give it a PlayerOwner whose view is then
 * attached to the service's player. Dependencies are injected in onCreate. onDestroy releases the
 * audio session and the player with its listener, cancels the job and stops streaming.
 */
package com.solvino.conference.meetings.hugemeetings

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope

import android.content.Intent
import android.os.IBinder

import androidx.media3.exoplayer.ExoPlayer

import ce.ConferenceComponent

import com.garbeno.telecom.TelecomController
import com.microsoft.intune.mam.client.app.MAMService

import androidx.media3.common.Player
import gd.PlayerOwner

import id.StreamingUseCase

import td.AudioHandler

import com.garbeno.common.logging.Logger2

import Yc.ConferenceComponentProvider

import android.os.Binder

import java.util.concurrent.CancellationException
import javax.inject.Inject

class StreamingService : MAMService() {

    @Inject
    lateinit var audioHandler: AudioHandler

    @Inject
    lateinit var telecomController: TelecomController

    @Inject
    lateinit var streamingUseCase: StreamingUseCase

    @Inject
    lateinit var dmLog: Logger2

    @Inject
    lateinit var sessionStore: CoroutineScope

    private var player: ExoPlayer? = null
    /**
     * Kept so the same listener instance can be removed from the player before it is released.
     */
    private var playerListener: Player.Listener? = null
    var streamJob: Job? = null
    /**
     * The current owner, replaced on every reset, including with null.
     */
    private var playerView: PlayerOwner? = null
    /**
     * When set, released through audioHandler in onDestroy.
     */
    private var audioSessionId: String? = null

    private val binder = StreamBinder()

    /**
     * Attaches the service's player to the owner's view and stores the owner; a null owner only
     * clears the stored owner and leaves any earlier view's player untouched.
     */
    fun resetPlayerOwner(viewParam: PlayerOwner?) {
        // Check if the player is already attached to the requester, if it is, do nothing
        if (viewParam != null && viewParam.getPlayerView()?.player == player) {
            dmLog.debug(TAG, "No need to reset the player owner")
            return
        }
        dmLog.info(TAG, "resetPlayerOwner")
        viewParam?.also {
            dmLog.debug(TAG, "resetPlayerOwner getPlayerView() ${it.getPlayerView()}")
            it.getPlayerView()?.player = player
        }
        playerView = viewParam
    }

    /**
     * Injection must run before any lateinit field is read, since every other method uses dmLog or
     * the injected helpers.
     */
    override fun onCreate() {
        super.onCreate()
        // Inject dependencies from the conference component
        val component = (application as ConferenceComponentProvider).getConferenceComponent() as ConferenceComponent?
        component?.inject(this)
        dmLog.info(TAG, "onCreate Streaming Service")
    }

    override fun onDestroy() {
        super.onDestroy()
        dmLog.info(TAG, "onDestroy Streaming Service")
        // The audio session is released first, then the player, then the stream job and the use
        // case.
        audioSessionId?.let { sessionId ->
            audioHandler.releaseSession(sessionId)
        }
        audioSessionId = null
        player?.let { player ->
            dmLog.info(TAG, "onDestroy clearing player")
            // The listener is detached before release so the released player no longer holds it.
            playerListener?.let { player.removeListener(it) }
            player.release()
        }
        player = null
        playerListener = null
        playerView = null
        // The job is cancelled with a message so its cancellation cause can be recognised.
        streamJob?.cancel(CancellationException("Streaming is stopped"))
        streamJob = null
        streamingUseCase.stopStreaming()
    }

    /**
     * Every bind returns the same StreamBinder, so all clients share one instance.
     */
    override fun onMAMBind(intent: Intent): IBinder? = binder

    inner class StreamBinder : Binder() {
        fun updatePlayerView(viewParam: PlayerOwner?) {
            this@StreamingService.resetPlayerOwner(viewParam)
        }

        /**
         * Releases the player without stopping the service; the fields keep their values until
         * onDestroy clears them.
         */
        fun releasePlayer() {
            this@StreamingService.player?.run {
                this@StreamingService.dmLog.info(TAG, "onDestroy clearing player")

                this@StreamingService.playerListener?.let { this.removeListener(it) }

                this.release()
            }
        }
    }

    companion object {
        const val TAG = "StreamingService"
    }
}
