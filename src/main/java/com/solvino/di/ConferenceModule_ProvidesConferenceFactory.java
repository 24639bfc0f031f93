/*
 * Builds a Conference for Dagger from an Api, a SolviNo, a PusherManager and a User. The
 * constructor or create() stores the ConferenceModule and the four providers. get() then resolves
 * the providers and passes them, with the module, to the static providesConference, which calls
 * the module and rejects a null result.
 */
package com.solvino.di;

import com.solvino.SolviNo;
import com.solvino.model.User;
import com.solvino.network.Api;
import com.solvino.network.pusher.PusherManager;
import com.solvino.objects.conference.Conference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConferenceModule_ProvidesConferenceFactory
    implements Factory<Conference> {
  private final ConferenceModule module;

  private final Provider<Api> apiProvider;

  private final Provider<SolviNo> uberProvider;

  private final Provider<PusherManager> pusherManagerProvider;

  private final Provider<User> userProvider;

  public ConferenceModule_ProvidesConferenceFactory(
      ConferenceModule module,
      Provider<Api> apiProvider,
      Provider<SolviNo> uberProvider,
      Provider<PusherManager> pusherManagerProvider,
      Provider<User> userProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.uberProvider = uberProvider;
    this.pusherManagerProvider = pusherManagerProvider;
    this.userProvider = userProvider;
  }

  /**
   * Each call reads all four providers in argument order, and this factory keeps no copy of the
   * Conference it returns.
   */
  @Override
  public Conference get() {
    return providesConference(
        module, apiProvider.get(), uberProvider.get(), pusherManagerProvider.get(), userProvider.get());
  }

  public static ConferenceModule_ProvidesConferenceFactory create(
      ConferenceModule module,
      Provider<Api> apiProvider,
      Provider<SolviNo> uberProvider,
      Provider<PusherManager> pusherManagerProvider,
      Provider<User> userProvider) {
    return new ConferenceModule_ProvidesConferenceFactory(
        module, apiProvider, uberProvider, pusherManagerProvider, userProvider);
  }

  /**
   * Static, so callers already holding the dependencies can skip the providers; a null from the
   * module becomes a NullPointerException with the message below.
   */
  public static Conference providesConference(
      ConferenceModule instance,
      Api api,
      SolviNo uber,
      PusherManager pusherManager,
      User user) {
    return Preconditions.checkNotNull(
        instance.providesConference(api, uber, pusherManager, user),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
