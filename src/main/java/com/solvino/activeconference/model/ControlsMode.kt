/*
 * Defines control-bar modes that carry optional string and drawable resource ids.
 */
package com.solvino.activeconference.model

import com.solvino.R

sealed class ControlsMode(
    open val actionTextResource: Int? = null,
    open val iconResource: Int? = null,
    open val textResource: Int? = null
) {
    object ScreenShareMode : ControlsMode(
        actionTextResource = R.string.join_call,
        iconResource = R.drawable.ic_screenshare_mode,
        textResource = R.string.screenshare_mode
    )
    /**
     * All three resource ids stay null in call mode, so code that reads them must handle null.
     */
    object CallMode : ControlsMode()
}
