/*
 * Two options for placing the local renderer: PIP or LOCAL_POSITION_AT_1.
 */
package com.solvino.conference.meetings.media.video.model

enum class LocalRendererType {
    PIP, LOCAL_POSITION_AT_1
}
