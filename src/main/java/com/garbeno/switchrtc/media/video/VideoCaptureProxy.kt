/*
 * Wraps one WebRTC camera capturer, forwarding capture, format and lifecycle calls to it while
 * tracking which device is current. Switching between front and back cameras relies on the first
 * front- and back-facing device names found at construction, and orientation queries compare the
 * current name against them.
 */
package com.garbeno.switchrtc.media.video

import android.content.Context
import com.garbeno.switchrtc.media.MediaController
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.CapturerObserver
import org.webrtc.SurfaceTextureHelper

/**
 * Proxies the camera functions of a [CameraVideoCapturer] and adds switching between the front and
 * back facing cameras.
 */
class VideoCaptureProxy(private val cameraEnumerator: CameraEnumerator, private var currentDeviceName: String ) :
    CameraVideoCapturer, CameraInterface
{

    // Created once for the initial device; later switches reuse this capturer by naming the target
    // device.
    private val camera = cameraEnumerator.createCapturer(currentDeviceName, null)

    private val frontFacingCameraName = cameraEnumerator.deviceNames.firstOrNull { cameraEnumerator.isFrontFacing(it) }
    private val backFacingCameraName = cameraEnumerator.deviceNames.firstOrNull { cameraEnumerator.isBackFacing(it) }

    // Only startCapture(width, height, framerate) updates these; changeCaptureFormat leaves them
    // unchanged.
    private var currentWidth = MediaController.FHD_WIDTH
    private var currentHeight = MediaController.FHD_HEIGHT
    private var currentFrameRate = MediaController.MAX_FRAMERATE
    
    private fun isFrontFacing(): Boolean = currentDeviceName == frontFacingCameraName

    override fun startCapture(width: Int, height: Int, framerate: Int) {
        currentWidth = width
        currentHeight = height
        currentFrameRate = framerate

        camera.startCapture(width, height, framerate)
    }

    // Restarts with the last recorded format, or 1920x1080 at 30 fps if none was set yet.
    override fun startCapture() {
        camera.startCapture(currentWidth, currentHeight, currentFrameRate)
    }

    override fun stopCapture() {
        camera.stopCapture()
    }

    override fun changeCaptureFormat(width: Int, height: Int, framerate: Int) {
        camera.changeCaptureFormat(width, height, framerate)
    }

    // From the front camera it moves to the back one if present; from any other camera it moves to
    // the first front camera, or returns Unknown without switching when none exists.
    override fun switchCamera(): CameraOrientation {
        if (isFrontFacing() && backFacingCameraName != null) {
            // The name is updated before the switch request, so orientation queries reflect the
            // target immediately.
            currentDeviceName = backFacingCameraName
            switchCamera(null, backFacingCameraName)
            return CameraOrientation.Back
        }
        return if (frontFacingCameraName != null) {
            currentDeviceName = frontFacingCameraName
            switchCamera(null, frontFacingCameraName)
            CameraOrientation.Front
        } else {
            CameraOrientation.Unknown
        }
    }

    override fun switchCamera(switchEventsHandler: CameraVideoCapturer.CameraSwitchHandler?) {
        camera.switchCamera(switchEventsHandler)
    }

    override fun switchCamera(switchEventsHandler: CameraVideoCapturer.CameraSwitchHandler?, cameraName: String?) {
        camera.switchCamera(switchEventsHandler, cameraName)
    }

    // Any device other than the front one reports Back when a back-facing camera exists.
    override fun getCameraOrientation(): CameraOrientation =
        when {
            isFrontFacing() && frontFacingCameraName != null -> { CameraOrientation.Front }
            backFacingCameraName != null -> { CameraOrientation.Back }
            else -> CameraOrientation.Unknown
        }

    override fun zoom(multiplier: Float) {
        TODO("Not yet implemented")
    }

    override fun isScreencast(): Boolean = camera.isScreencast

    override fun initialize(
        surfaceTextureHelper: SurfaceTextureHelper?,
        applicationContext: Context?,
        capturerObserver: CapturerObserver?
    ) {
        camera.initialize(surfaceTextureHelper, applicationContext, capturerObserver)
    }

    override fun dispose() {
        camera.dispose()
    }
}
