/*
 * Stand-in for org.webrtc.voiceengine.WebRtcAudioUtils, which the served WebRTC library
 * (io.github.webrtc-sdk:android) no longer has. It records the audio-processing choices the
 * engine is started with.
 */
package org.webrtc.voiceengine;

public final class WebRtcAudioUtils {
  /**
   * WebRTC's class also reads these flags back through getters; here nothing reads them.
   */
  private static boolean useWebRtcBasedAcousticEchoCanceler;
  private static boolean useWebRtcBasedNoiseSuppressor;

  private WebRtcAudioUtils() {}

  public static synchronized void setWebRtcBasedAcousticEchoCanceler(boolean enable) {
    useWebRtcBasedAcousticEchoCanceler = enable;
  }

  public static synchronized void setWebRtcBasedNoiseSuppressor(boolean enable) {
    useWebRtcBasedNoiseSuppressor = enable;
  }
}
