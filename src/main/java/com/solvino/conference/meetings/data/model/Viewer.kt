/*
 * Describes one viewer: identity, display data, optional moderation role and organization,
 * admission state, and whether they are a streamer or switched.
 */
package com.solvino.conference.meetings.data.model

data class Viewer(val id: String,
                  val displayName: String,
                  val imageUrl: String? = null,
                  val moderationRole: ModerationRole? = null,
                  val isStreamer: Boolean? = false,
                  val organization: String? = null,
                  val viewerState: ViewerState,
                  val isSwitched:Boolean=false)
