/*
 * Pairs a conference state with an update that may be absent.
 */
package com.solvino.activeconference.model

import com.solvino.objects.conference.ConferenceUpdate

data class ConferenceData(
    val state: ConferenceState,
    val update: ConferenceUpdate? = null
)
