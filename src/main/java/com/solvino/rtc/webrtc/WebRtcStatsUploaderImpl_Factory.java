/*
 * Supplies WebRtcStatsUploaderImpl objects for Dagger. One shared factory is created lazily
 * through a holder class, and every get() call builds a new instance that takes no dependencies.
 */
package com.solvino.rtc.webrtc;

import dagger.internal.Factory;

public final class WebRtcStatsUploaderImpl_Factory implements Factory<WebRtcStatsUploaderImpl> {
  @Override
  public WebRtcStatsUploaderImpl get() {
    return newInstance();
  }

  public static WebRtcStatsUploaderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebRtcStatsUploaderImpl newInstance() {
    return new WebRtcStatsUploaderImpl();
  }

  private static final class InstanceHolder {
    private static final WebRtcStatsUploaderImpl_Factory INSTANCE = new WebRtcStatsUploaderImpl_Factory();
  }
}
