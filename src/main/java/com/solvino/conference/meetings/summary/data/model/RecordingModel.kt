/*
 * Wraps the InputStream that the mapper builds from a recording response.
 */
package com.solvino.conference.meetings.summary.data.model

import java.io.InputStream

data class RecordingModel(val stream: InputStream)
