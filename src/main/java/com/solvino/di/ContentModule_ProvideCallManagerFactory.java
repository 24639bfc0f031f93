/*
 * Supplies a CallManager typed over Callee, Object and Participant from ContentModule's static
 * INSTANCE, without keeping any state of its own.
 */
package com.solvino.di;

import com.garbeno.rtc.CallManager;
import com.garbeno.rtc.Callee;
import com.solvino.model.Participant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentModule_ProvideCallManagerFactory
    implements Factory<CallManager<Callee, Object, Participant>> {
  @Override
  public CallManager<Callee, Object, Participant> get() {
    return provideCallManager();
  }

  /**
   * Returns the same object on every call; the holder class is initialised lazily on first use,
   * and the JVM runs that initialisation only once even with concurrent callers.
   */
  public static ContentModule_ProvideCallManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from the module throws NullPointerException with the message below.
   */
  public static CallManager<Callee, Object, Participant> provideCallManager() {
    return Preconditions.checkNotNull(
        ContentModule.INSTANCE.provideCallManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ContentModule_ProvideCallManagerFactory INSTANCE =
        new ContentModule_ProvideCallManagerFactory();
  }
}
