/*
 * Fills the two injectable fields of a ConferenceFragment from providers. injectMembers pulls one
 * value from each provider and hands it to the static setters, which write the fields directly.
 * The static setters can also be called on their own with ready values, bypassing the providers.
 */
package com.solvino.activeconference.view;

import com.solvino.activeconference.domain.VideoManager;
import com.solvino.di.DaggerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConferenceFragment_MembersInjector implements MembersInjector<ConferenceFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<VideoManager> videoManagerProvider;

  public ConferenceFragment_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider, Provider<VideoManager> videoManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.videoManagerProvider = videoManagerProvider;
  }

  public static MembersInjector<ConferenceFragment> create(Provider<DaggerViewModelFactory> viewModelFactoryProvider, Provider<VideoManager> videoManagerProvider) {
    return new ConferenceFragment_MembersInjector(viewModelFactoryProvider, videoManagerProvider);
  }

  /**
   * Each call asks both providers afresh, so whether a fragment gets a shared or a new factory and
   * manager depends on how those providers are scoped. The view-model factory is set before the
   * video manager.
   */
  @Override
  public void injectMembers(ConferenceFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectVideoManager(instance, videoManagerProvider.get());
  }

  public static void injectViewModelFactory(ConferenceFragment instance, DaggerViewModelFactory viewModelFactory) {
    // Writes the field directly with no null check, so the field in ConferenceFragment cannot be
    // private.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectVideoManager(ConferenceFragment instance, VideoManager videoManager) {
    instance.videoManager = videoManager;
  }
}
