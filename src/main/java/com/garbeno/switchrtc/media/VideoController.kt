package com.garbeno.switchrtc.media

import com.garbeno.switchrtc.CorrelationId
import com.garbeno.switchrtc.LogLevel
import com.garbeno.switchrtc.LogTag
import com.garbeno.switchrtc.Logger
import com.garbeno.switchrtc.media.video.VideoDecoderFactoryImpl
import com.garbeno.switchrtc.media.video.VideoEncoderFactoryImpl
import com.garbeno.switchrtc.media.video.VideoQuality
import com.garbeno.switchrtc.media.video.VideoSinkProxy
import com.garbeno.switchrtc.media.video.VideoStream
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicReference
import org.webrtc.CalledByNative
import org.webrtc.CapturerObserver
import org.webrtc.EglBase
import org.webrtc.VideoDecoderFactory
import org.webrtc.VideoEncoderFactory
import org.webrtc.VideoSink
import org.webrtc.VideoSource

/**
 * VideoController manages the capturing of local video and receiving of remote video.
 *
 * Video controller is responsible for controlling the capturing of video from the camera. To do
 * this use [addCameraObserver] to add a custom implementation of [CameraObserver]. Then when
 * [CameraObserver.onCameraSourceOpened] is called, use the [CapturerObserver] to push frames to
 * WebRTC. When the camera is closed, [CameraObserver.onCameraSourceClosed] is called.
 *
 * This controller also dispatches changes of the selected remote streams, the local stream, the
 * pinned track and the dominant speaker to every registered [StreamObserver], and holds the
 * [VideoSink]s on which local and remote video is rendered.
 */
open class VideoController {
  private val remoteVideoSinks = ArrayList<VideoSinkProxy>()
  /**
   * This one proxy is what native code holds for local video. setLocalVideoSink swaps only its
   * target, so the renderer can change without native code fetching the sink again.
   */
  private val localVideoSink = VideoSinkProxy()

  private val cameraObservers = CopyOnWriteArraySet<CameraObserver>()
  private val streamObservers = CopyOnWriteArraySet<StreamObserver>()

  private var width = HD_WIDTH
  private var height = HD_HEIGHT
  private var frameRate = MAX_FRAMERATE

  /**
   * These references are atomic because native callbacks and app calls to addCameraObserver may
   * run on different threads.
   */
  private var cid: AtomicReference<CorrelationId?> = AtomicReference(null)
  private var nativeVideoSource: AtomicReference<VideoSource?> = AtomicReference(null)

  private val videoEncoderFactory: VideoEncoderFactory = VideoEncoderFactoryImpl()
  private val videoDecoderFactory: VideoDecoderFactory = VideoDecoderFactoryImpl()

  @Suppress("unused") // assigned from native code
  private var nativePointer: Long = 0

  /**
   * The [EglBase] whose context is used to initialize the video decoder and encoder factories.
   */
  var eglBase: EglBase? = null
    set(value) {
      field = value
      // Only an enabled controller passes the EGL context to the factories, so a subclass that
      // returns false from isEnabled keeps them uninitialized. Assigning null while enabled calls
      // init with a null context.
      if (isEnabled()) {
        (videoDecoderFactory as? VideoDecoderFactoryImpl)?.init(value?.eglBaseContext)
        (videoEncoderFactory as? VideoEncoderFactoryImpl)?.init(value?.eglBaseContext)
      }
    }

  /**
   * With the HD defaults the clamping leaves the values as they are (1280x720 at 30 fps). Only
   * values outside the bounds change.
   */
  init {
    Logger.log(LogLevel.Debug, LogTag.NONE, "init", FILENAME, "Creating video controller")

    // Clamp the capture characteristics to the supported range.
    validateAndSetCharacteristics(width, height, frameRate)
  }

  @CalledByNative
  private fun closeCamera(cid: String, timeKnown: Boolean, nanoTicks: Long) {
    val correlationId = CorrelationId(cid, timeKnown, nanoTicks)
    Logger.log(correlationId, LogLevel.Info, LogTag.VIDEO, "closeCamera", FILENAME, "Closing camera")

    // Both references are cleared before observers hear about the close, so an observer registered
    // from then on is not handed the closed source's capturer observer.
    this.cid.set(null)
    nativeVideoSource.set(null)

    // Each observer runs in its own guarded block, so a throw from one observer is logged and the
    // remaining observers are still notified.
    for (observer in cameraObservers) {
      Logger.executeIgnoreAndLogErrors(correlationId, "onCameraSourceClosed", LogLevel.Error, "closeCamera", FILENAME) {
        observer.onCameraSourceClosed()
      }
    }
  }

  @CalledByNative
  private fun getLocalVideoSink(): VideoSink = localVideoSink

  @CalledByNative
  private fun getRemoteVideoSinks(): Array<VideoSink> = remoteVideoSinks.toTypedArray()

  @CalledByNative
  private fun getVideoDecoderFactory() = videoDecoderFactory

  @CalledByNative
  private fun getVideoEncoderFactory() = videoEncoderFactory

  @CalledByNative
  private fun onDominantSpeakerChange(cid: String, timeKnown: Boolean, nanoTicks: Long, memberId: String) {
    val correlationId = CorrelationId(cid, timeKnown, nanoTicks)
    Logger.log(correlationId, LogLevel.Info, LogTag.NONE, "onDominantSpeakerChange", FILENAME, "Dominant speaker change notification: memberId: $memberId")
    for (observer in streamObservers) {
      Logger.executeIgnoreAndLogErrors(correlationId, "onDominantSpeakerChange", LogLevel.Error, "onDominantSpeakerChange", FILENAME) {
        observer.onDominantSpeakerChange(memberId)
      }
    }
  }

  @CalledByNative
  private fun onLocalStreamChange(cid: String, timeKnown: Boolean, nanoTicks: Long, memberId: String, audioOnly: Boolean, layer: Int) {
    val correlationId = CorrelationId(cid, timeKnown, nanoTicks)
    // An empty member id from native code is passed on to observers as null.
    val localEndpoint = LocalStream(
      memberId = memberId.ifEmpty { null },
      audioOnly = audioOnly,
      layer = SimulcastLayer.fromInt(layer),
    )
    Logger.log(
      correlationId, LogLevel.Info, LogTag.NONE, "onLocalStreamChange", FILENAME,
      "Local stream change notification; localEndpoint: $localEndpoint",
    )

    for (observer in streamObservers) {
      Logger.executeIgnoreAndLogErrors(correlationId, "onLocalStreamChange", LogLevel.Error, "onLocalStreamChange", FILENAME) {
        observer.onLocalStreamChange(localEndpoint)
      }
    }
  }

  @CalledByNative
  private fun onPinnedTrackChange(cid: String, timeKnown: Boolean, nanoTicks: Long, mediaStreamId: String, participantId: Long, type: Int, quality: Int) {
    val correlationId = CorrelationId(cid, timeKnown, nanoTicks)
    // The quality integer from native code is mapped to VideoQuality before the stream is built.
    val videoStream = VideoStream.create(
      participantId, type, VideoQuality.fromInt(quality), mediaStreamId,
    )
    Logger.log(correlationId, LogLevel.Info, LogTag.NONE, "onPinnedTrackChange", FILENAME, "Pinned track change notification: $videoStream")
    for (observer in streamObservers) {
      Logger.executeIgnoreAndLogErrors(correlationId, "onPinnedTrackChange", LogLevel.Error, "onPinnedTrackChange", FILENAME) {
        observer.onPinnedTrackChange(videoStream)
      }
    }
  }

  @CalledByNative
  private fun onRemoteStreamSelectionChange(
    cid: String,
    timeKnown: Boolean,
    nanoTicks: Long,
    audioEndpoints: Array<StreamSelection>,
    videoEndpoints: MutableMap<Int, StreamSelection>,
  ) {
    val correlationId = CorrelationId(cid, timeKnown, nanoTicks)
    Logger.log(
      correlationId, LogLevel.Info, LogTag.NONE, "onRemoteStreamSelectionChange", FILENAME,
      "Remote stream selection change notification; audio: ${audioEndpoints.contentToString()}, video: $videoEndpoints",
    )
    // The native array is copied into a List because observers take a List. The video map is
    // passed through as received.
    val endpoints = audioEndpoints.toList()

    for (observer in streamObservers) {
      Logger.executeIgnoreAndLogErrors(correlationId, "onRemoteStreamSelectionChange", LogLevel.Error, "onRemoteStreamSelectionChange", FILENAME) {
        observer.onRemoteStreamSelectionChange(endpoints, videoEndpoints)
      }
    }
  }

  @CalledByNative
  private fun openCamera(cid: String, timeKnown: Boolean, nanoTicks: Long, nativeVideoSourcePointer: Long) {
    val correlationId = CorrelationId(cid, timeKnown, nanoTicks)
    // The source is built from a native pointer that native code hands over. Its capturer observer
    // is what every camera observer receives.
    val videoSource = VideoSource(nativeVideoSourcePointer)
    // The id and source are stored before observers are notified, so an observer added during or
    // after this call finds the open source in addCameraObserver.
    this.cid.set(correlationId)
    nativeVideoSource.set(videoSource)

    Logger.executeAndLogErrors(correlationId, "onCameraSourceOpened", LogLevel.Error, "openCamera", FILENAME) {
      // With no observers, the source is still stored above, so an observer added later is opened
      // through addCameraObserver.
      if (cameraObservers.isEmpty()) {
        Logger.log(correlationId, LogLevel.Warn, LogTag.VIDEO, "openCamera", FILENAME, "No camera observers registered yet")
      } else {
        Logger.log(correlationId, LogLevel.Info, LogTag.VIDEO, "openCamera", FILENAME, "Opening camera")

        for (observer in cameraObservers) {
          observer.onCameraSourceOpened(videoSource.capturerObserver)
        }
      }
    }
  }

  @CalledByNative
  private fun setNativeVideoController(nativePointer: Long) {
    // The stored pointer comes from native code and is read back there. Kotlin code here never
    // uses it.
    this.nativePointer = nativePointer
  }

  /**
   * Validates the capture characteristics and ensures that they are within the acceptable range.
   * Values out of range are clamped to the nearest bound.
   */
  private fun validateAndSetCharacteristics(width: Int, height: Int, frameRate: Int) {

    // Width is clamped to SD_WIDTH..FHD_WIDTH, so 3840 becomes 1920 and 600 becomes 720.
    val getDefaultWidth: (Int) -> Int = {
      when {
        it > FHD_WIDTH -> FHD_WIDTH
        it < SD_WIDTH -> SD_WIDTH
        else -> it
      }
    }
    // Height is clamped to SD_HEIGHT..FHD_HEIGHT, so 2160 becomes 1080 and 360 becomes 480.
    val getDefaultHeight: (Int) -> Int = {
      when {
        it > FHD_HEIGHT -> FHD_HEIGHT
        it < SD_HEIGHT -> SD_HEIGHT
        else -> it
      }
    }
    // The frame rate has no lower bound above zero: negative values become 0, 0 is kept, and
    // anything above 30 becomes 30.
    val getDefaultFrameRate: (Int) -> Int = {
      when {
        it > MAX_FRAMERATE -> MAX_FRAMERATE
        it < 0 -> 0
        else -> it
      }
    }

    // Each dimension is clamped on its own, so the aspect ratio can change. For example, 3000x500
    // becomes 1920x500.
    this.width = getDefaultWidth(width)
    this.height = getDefaultHeight(height)
    this.frameRate = getDefaultFrameRate(frameRate)
  }

  /**
   * Adds a [CameraObserver] to receive camera open and close events as well as
   * [CapturerObserver]. If no camera observers are added then there will be no video being
   * processed.
   *
   * An observer added while the camera is already open is notified immediately.
   */
  fun addCameraObserver(observer: CameraObserver) {
    // The observers are kept in a set, so adding the same observer again leaves a single entry.
    // Even so, a repeat call while the camera is open notifies it again.
    cameraObservers.add(observer)

    // A null source means no camera is open, so a newly added observer waits for the next
    // openCamera instead of being notified now.
    val videoSource = nativeVideoSource.get() ?: return
    // The correlation id is cleared and set alongside the source, so it can already be null here;
    // NONE keeps the log call valid.
    val correlationId = cid.get() ?: CorrelationId.NONE
    Logger.log(correlationId, LogLevel.Warn, LogTag.VIDEO, "addCameraObserver", FILENAME, "Registering late camera observer")
    observer.onCameraSourceOpened(videoSource.capturerObserver)
  }

  /**
   * Adds a stream observer to receive updates when a video stream selection change has occurred or
   * if a local stream change has been notified.
   */
  fun addStreamObserver(observer: StreamObserver) {
    streamObservers.add(observer)
  }

  /**
   * Whether this video controller is enabled. When enabled, setting [eglBase] initializes the
   * video decoder and encoder factories.
   */
  @CalledByNative
  open fun isEnabled() = true

  /**
   * Removes a [CameraObserver].
   *
   * @param observer The [CameraObserver] to remove
   */
  fun removeCameraObserver(observer: CameraObserver) {
    cameraObservers.remove(observer)
  }

  /**
   * Removes a [StreamObserver] to no longer continue receiving updates about available streams.
   *
   * @param observer The [StreamObserver] to remove
   */
  fun removeStreamObserver(observer: StreamObserver) {
    streamObservers.remove(observer)
  }

  /**
   * Sets the [VideoSink] that media from the local client will be rendered on.
   *
   * @param sink The [VideoSink] for the local client
   */
  fun setLocalVideoSink(sink: VideoSink?) {
    localVideoSink.setSink(sink)
  }

  /**
   * Sets the [VideoSink] that media for participant on a given tile index from the remote
   * participant will be rendered on. Tile indices 0 through 12 are accepted.
   *
   * @param sink The [VideoSink] for the remote participant
   * @param index The index of the tile for which the [VideoSink] is being set
   */
  fun setRemoteVideoSink(sink: VideoSink?, index: Int) {
    // Tiles 0 through 12 are accepted, which gives thirteen slots. Any other index is logged and
    // ignored, and the list stays as it was.
    if (index < 0 || index > 12) {
      Logger.log(
        LogLevel.Info, LogTag.NONE, "setRemoteVideoSink", FILENAME,
        "Unable to set remote video sink due to out of bounds index: $index",
      )
      return
    }

    // Proxies are created lazily up to the requested index, so earlier tiles get empty proxies
    // that keep their positions. For example, index 5 on an empty list adds six proxies (0 through
    // 5) and only the sixth receives the sink.
    while (index >= remoteVideoSinks.size) {
      remoteVideoSinks.add(VideoSinkProxy())
    }

    // A null sink is forwarded to the proxy as it is.
    remoteVideoSinks[index].setSink(sink)
  }

  companion object {
    /**
     * HD is used as the default resolution and the width here is larger.
     */
    const val HD_WIDTH = 1280
    const val HD_HEIGHT = 720

    /**
     * SD is the lower limit for the capture resolution and the width here is larger.
     */
    const val SD_WIDTH = 720
    const val SD_HEIGHT = 480

    /**
     * FULL HD is the upper limit for the capture resolution.
     */
    const val FHD_WIDTH = 1920
    const val FHD_HEIGHT = 1080

    /**
     * 30fps is the default and the maximum frame rate for capturing.
     */
    const val MAX_FRAMERATE = 30

    private const val FILENAME = "VideoController.kt"

    /**
     * This runs once, when the companion is first initialized, so Logger.webrtcInit happens before
     * the first controller logs anything.
     */
    init {
      Logger.webrtcInit()
    }

    /**
     * A `CameraObserver` receives camera open and close notifications as well as access to the
     * [CapturerObserver] for routing captured video frames.
     */
    interface CameraObserver {
      /**
       * Notification that the camera has opened and provides access to the [CapturerObserver] for
       * the current camera.
       *
       * @param capturerObserver The [CapturerObserver] to route video frames from the camera
       */
      fun onCameraSourceOpened(capturerObserver: CapturerObserver)

      /**
       * Notification that the camera has been closed and clean up can begin.
       *
       * Observers can use this opportunity to stop pushing frames to the [CapturerObserver] from
       * [onCameraSourceOpened].
       */
      fun onCameraSourceClosed()
    }

    /**
     * `StreamObserver` is notified when there are changes to the video streams that have been
     * selected for rendering, to the local stream, to the pinned track or to the dominant speaker.
     */
    interface StreamObserver {

      /**
       * Notification that the speaker has changed and has memberId of person who is speaking.
       *
       * @param memberId the id of the new speaker
       */
      fun onDominantSpeakerChange(memberId: String) {}

      /**
       * Notification of the current local end-point.
       *
       * @param localEndpoint The current media endpoint for the local client
       */
      fun onLocalStreamChange(localEndpoint: LocalStream) {}

      /**
       * Notification of the pinned track information.
       *
       * @param videoStream The pinned [VideoStream] from the remote participant
       */
      fun onPinnedTrackChange(videoStream: VideoStream)

      /**
       * Notification of the remote streams that are selected to be rendered.
       *
       * @param audioEndpoints List of audio room streams which are currently being rendered
       * @param videoEndpoints Sparse list of video media streams which are currently being rendered
       */
      fun onRemoteStreamSelectionChange(audioEndpoints: List<StreamSelection>, videoEndpoints: Map<Int, StreamSelection>) {}
    }
  }
}
