package com.solvino.conference.meetings.pusher.model

import com.solvino.conference.meetings.emoji.model.Emojis

/**
 * Emojis to display on the conference.
 */
data class EmojiUpdateType(val emojis: Emojis): PusherUpdateType
