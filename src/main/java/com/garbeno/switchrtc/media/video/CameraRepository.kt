/*
 * Picks a camera capturer, using Camera2 when the device supports it and Camera1 otherwise, and
 * wraps the chosen camera in a VideoCaptureProxy.
 */
package com.garbeno.switchrtc.media.video

import android.content.Context
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator

/**
 * Find a viable VideoCapturer from Android devices
 */
object CameraRepository {

    fun getVideoCapturer(applicationContext: Context, useFrontFacing: Boolean = true): VideoCaptureProxy? {
        return if (Camera2Enumerator.isSupported(applicationContext)) {
            createCameraCapturer(Camera2Enumerator(applicationContext), useFrontFacing)
        } else {
            createCameraCapturer(Camera1Enumerator(true), useFrontFacing)
        }
    }

    /**
     * Tries the requested facing first, then the opposite one; null only when no camera matches
     * either.
     */
    private fun createCameraCapturer(enumerator: CameraEnumerator, useFrontFacing: Boolean): VideoCaptureProxy? =
            getCamera(enumerator, useFrontFacing) ?: getCamera(enumerator, !useFrontFacing)

    /**
     * Takes the first matching name in enumeration order, so later cameras with the same facing
     * are ignored.
     */
    private fun getCamera(enumerator: CameraEnumerator, useFrontFacing: Boolean): VideoCaptureProxy? {
        for (it in enumerator.deviceNames) {
            if (enumerator.isFrontFacing(it) == useFrontFacing) {
                return VideoCaptureProxy(enumerator, it)
            }
        }
        return null
    }
}
