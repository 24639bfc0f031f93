/*
 * Derives the disconnected and weak-connection flags, and the two banner heights, from two
 * optional banners. A missing banner gives false and a height of 0.
 */
package com.solvino.conference.common.connectivity.model

data class NetworkConnectionState(
    private val noConnectionBanner: NoConnectionBanner? = null,
    private val weakConnectionBanner: WeakConnectionBanner? = null
) {
    val isDisconnected: Boolean = noConnectionBanner != null

    val isWeakConnection: Boolean = weakConnectionBanner != null

    val noConnectionBannerHeight: Int = noConnectionBanner?.height ?: 0

    val weakConnectionBannerHeight: Int = weakConnectionBanner?.height ?: 0
}
