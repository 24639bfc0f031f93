package com.garbeno.switchrtc

/**
 * Allows the observation of QoS changes.
 */
interface QualityOfServiceObserver {
    /**
     * Called using the frequency specified in [MediaReport].
     * Requires engine be initialized with [MediaReport].
     *
     * @param[qualityOfService] Quality of service info.
     */
    fun onQualityOfServiceUpdate(qualityOfService: QualityOfService)
}
