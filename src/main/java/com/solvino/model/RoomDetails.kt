/*
 * Room settings that Room.asUser copies field by field onto the organizer User; holdMusic is a
 * plain string.
 */
package com.solvino.model

data class RoomDetails (val accessNumbers: List<PhoneNumber>, val canEnableVoiceai: Boolean, val chatEnabled: Boolean,
                        val enableCohost: Boolean, val freeTimeout: Boolean, val muteHoldMusicForOrganizer: Boolean,
                        val proAccount: Boolean, val waitForOrganizer: Boolean, val holdMusic: String)
