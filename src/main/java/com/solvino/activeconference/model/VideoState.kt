/*
 * Separates no video, ordinary video and screen sharing into three exclusive states.
 */
package com.solvino.activeconference.model

enum class VideoState {
    NONE,
    VIDEO,
    SCREEN_SHARE
}
