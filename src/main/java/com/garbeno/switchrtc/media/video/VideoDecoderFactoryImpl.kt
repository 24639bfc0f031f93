/*
 * Wraps a DefaultVideoDecoderFactory that is built lazily. The first codec query or decoder
 * request creates it with no EGL context unless init ran first. Every member locks this same
 * instance, so creation and use never interleave.
 */
package com.garbeno.switchrtc.media.video

import com.garbeno.switchrtc.Logger
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.EglBase
import org.webrtc.VideoCodecInfo
import org.webrtc.VideoDecoder
import org.webrtc.VideoDecoderFactory

@Suppress("KDocMissingDocumentation", "Unused")
internal class VideoDecoderFactoryImpl : VideoDecoderFactory {

    private var factory: VideoDecoderFactory? = null

    @Synchronized
    override fun getSupportedCodecs(): Array<VideoCodecInfo> {
        if (factory == null) {
            init(null)
        }

        return factory!!.supportedCodecs
    }

    @Synchronized
    override fun createDecoder(codec: VideoCodecInfo): VideoDecoder? {
        if (factory == null) {
            init(null)
        }

        return factory!!.createDecoder(codec)
    }

    @Synchronized
    fun init(eglContext: EglBase.Context?) {
        // Calling init again replaces the delegate, and later calls use the new one.
        factory = DefaultVideoDecoderFactory(eglContext)
    }

    companion object {
        init {
            Logger.webrtcInit()
        }
    }
}
