/*
 * Supplies an Audio object taken from ContentModule.INSTANCE; the factory has no fields, so
 * create() hands out one shared holder instance.
 */
package com.solvino.di;

import com.garbeno.rtc.audio.Audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentModule_ProvideAudioInstanceFactory
    implements Factory<Audio> {
  @Override
  public Audio get() {
    return provideAudioInstance();
  }

  public static ContentModule_ProvideAudioInstanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks the module again, and this factory keeps no copy; a null result throws
   * NullPointerException.
   */
  public static Audio provideAudioInstance() {
    return Preconditions.checkNotNull(
        ContentModule.INSTANCE.provideAudioInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ContentModule_ProvideAudioInstanceFactory INSTANCE =
        new ContentModule_ProvideAudioInstanceFactory();
  }
}
