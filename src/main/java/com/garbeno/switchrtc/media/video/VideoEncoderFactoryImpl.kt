/*
 * Wraps a DefaultVideoEncoderFactory that is created on first use, with a null EGL context, unless
 * init supplied a context earlier. All three members synchronize on the instance, so the
 * check-then-create steps and the delegation stay atomic.
 */
package com.garbeno.switchrtc.media.video

import com.garbeno.switchrtc.Logger
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.VideoCodecInfo
import org.webrtc.VideoEncoder
import org.webrtc.VideoEncoderFactory

@Suppress("KDocMissingDocumentation", "Unused")
internal class VideoEncoderFactoryImpl : VideoEncoderFactory {

    private var factory: VideoEncoderFactory? = null

    @Synchronized
    override fun getSupportedCodecs(): Array<VideoCodecInfo> {
        if (factory == null) {
            init(null)
        }

        return factory!!.supportedCodecs
    }

    @Synchronized
    override fun createEncoder(codec: VideoCodecInfo): VideoEncoder? {
        if (factory == null) {
            init(null)
        }

        return factory!!.createEncoder(codec)
    }

    @Synchronized
    fun init(eglContext: EglBase.Context?) {
        // The two flags are the library's enableIntelVp8Encoder (on) and enableH264HighProfile
        // (off) options. A repeated init swaps in a fresh delegate.
        factory =
            DefaultVideoEncoderFactory(
                eglContext,
                true,
                false
            )
    }

    companion object {
        /**
         * Runs once, when the class is first initialized, before any instance method can execute.
         */
        init {
            Logger.webrtcInit()
        }
    }
}
