/*
 * Wraps a license string that is sent to the network unchanged, with three known license names as
 * constants.
 */
package com.garbeno.core.data.store.model

data class License(val value: String) {
    fun asNetworkModel(): String = value

    companion object {
        const val LITE_LINES = "lite_lines"
        const val LITE_SUPPORT_AGENTS = "lite_support_agents"
        const val AGENTS = "agents"
    }
}
