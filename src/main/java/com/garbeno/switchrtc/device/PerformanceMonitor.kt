package com.garbeno.switchrtc.device

/**
 * Access to some values related to the performance of the device.
 */
interface PerformanceMonitor {
    /**
     * Battery status of the device.
     */
    val batteryPercentage: Double
}
