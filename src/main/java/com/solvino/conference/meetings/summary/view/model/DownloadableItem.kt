/*
 * Describes an item that can be downloaded, with a label, a url, an optional header resource and a
 * Type. Each Type fixes a file extension and two composable icon providers, one for downloading
 * and one for playing. Because the icon lambdas are @Composable, they can only be invoked from
 * composition.
 */
package com.solvino.conference.meetings.summary.view.model

import androidx.compose.runtime.Composable
import com.google.android.gms.internal.measurement.Y1_2
import icon.IconHolder
import playback.PlaybackIcons
import theme.iconSet
import transcript.TranscriptIcons
import video.VideoIcons

interface DownloadableItem {
    val label: String
    val type: Type
    val headerRes: Int?
    val url: String

    // Each icon is resolved from the current themed icon set.
    enum class Type(
        val extension: String,
        val downloadIcon: @Composable () -> IconHolder,
        val playIcon: @Composable () -> IconHolder
    ) {
        /**
         * AUDIO and VIDEO share the same play icon and differ only in extension and download icon.
         */
        AUDIO(
            extension = ".mp3",
            downloadIcon = {
                iconSet()
                IconHolder(
                    Y1_2.i()
                )
            },
            playIcon = {
                iconSet()
                IconHolder(
                    PlaybackIcons.play()
                )
            },
        ),
        VIDEO(
            extension = ".mp4",
            downloadIcon = {
                iconSet()
                IconHolder(VideoIcons.download())
            },
            playIcon = {
                iconSet()
                IconHolder(
                    PlaybackIcons.play()
                )
            },
        ),
        /**
         * TRANSCRIPT returns the same transcript icon for both download and play, so its play icon
         * shows no playback glyph.
         */
        TRANSCRIPT(
            extension = ".txt",
            downloadIcon = {
                iconSet()
                IconHolder(
                    TranscriptIcons.transcript()
                )
            },
            playIcon = {
                iconSet()
                IconHolder(
                    TranscriptIcons.transcript()
                )
            },
        )
    }
}
