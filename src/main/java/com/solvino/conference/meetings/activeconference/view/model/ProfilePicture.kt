/*
 * Sealed choice of profile picture: an image URL with an optional speaking overlay, initials on a
 * background colour, or nothing.
 */
package com.solvino.conference.meetings.activeconference.view.model

import androidx.compose.ui.graphics.Color

sealed class ProfilePicture {
    data class Image(val url: String, val showSpeakingOverlay : Boolean = false) : ProfilePicture()
    data class Initials(val initials: String, val backgroundColor: Color) : ProfilePicture()
    object Empty : ProfilePicture()
}
