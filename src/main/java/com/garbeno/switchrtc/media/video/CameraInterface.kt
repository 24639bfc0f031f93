package com.garbeno.switchrtc.media.video

/**
 * Camera controls for video capturing.
 */
interface CameraInterface {

    /**
     * Starts capture with the format kept by the implementation.
     */
    fun startCapture()

    fun stopCapture()

    /**
     * Switch cameras and return the current selected camera.
     */
    fun switchCamera(): CameraOrientation

    fun getCameraOrientation(): CameraOrientation

    /**
     * Multiplier is relative to the current zoom level.
     */
    fun zoom(multiplier: Float)
}
