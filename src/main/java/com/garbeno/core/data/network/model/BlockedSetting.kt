/*
 * Maps each blocked setting to the lowercase string that represents it.
 */
package com.garbeno.core.data.network.model

enum class BlockedSetting(val value: String) {
    IVR_OUT_OF_SERVICE("out_of_service"),
    VOICEMAIL("voicemail")
}
