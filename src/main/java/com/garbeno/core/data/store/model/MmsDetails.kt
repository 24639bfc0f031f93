/*
 * Wraps an MMS type string; isVideo is true only for exactly "video".
 */
package com.garbeno.core.data.store.model

data class MmsDetails(val type: String) {

    val isVideo: Boolean
        get() = VIDEO == type

    companion object {
        private const val VIDEO = "video"
    }
}
