/*
 * Labels the active camera; Unknown means no matching camera exists.
 */
package com.garbeno.switchrtc.media.video

enum class CameraOrientation {
    Front, Back, Unknown
}
