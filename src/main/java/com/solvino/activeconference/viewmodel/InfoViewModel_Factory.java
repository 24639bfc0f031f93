/*
 * Builds InfoViewModel instances from the conference, a User, Android Resources and a
 * ConferenceSettingsRepository. get() reads each provider once per call and forwards the values to
 * newInstance, which invokes the constructor, so each call returns a new view model.
 */
package com.solvino.activeconference.viewmodel;

import android.content.res.Resources;

import com.solvino.activeconference.domain.ConferenceSettingsRepository;
import com.solvino.model.User;
import com.solvino.objects.conference.Conference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoViewModel_Factory implements Factory<InfoViewModel> {
  private final Provider<Conference> conferenceProvider;

  private final Provider<User> userProvider;

  private final Provider<Resources> resourceProvider;

  /**
   * This is the only factory here that takes a ConferenceSettingsRepository; the others that need
   * a repository take ConferenceRepository.
   */
  private final Provider<ConferenceSettingsRepository> repositoryProvider;

  public InfoViewModel_Factory(
      Provider<Conference> conferenceProvider,
      Provider<User> userProvider,
      Provider<Resources> resourceProvider,
      Provider<ConferenceSettingsRepository> repositoryProvider) {
    this.conferenceProvider = conferenceProvider;
    this.userProvider = userProvider;
    this.resourceProvider = resourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InfoViewModel get() {
    return newInstance(
        conferenceProvider.get(),
        userProvider.get(),
        resourceProvider.get(),
        repositoryProvider.get());
  }

  public static InfoViewModel_Factory create(
      Provider<Conference> conferenceProvider,
      Provider<User> userProvider,
      Provider<Resources> resourceProvider,
      Provider<ConferenceSettingsRepository> repositoryProvider) {
    return new InfoViewModel_Factory(
        conferenceProvider, userProvider, resourceProvider, repositoryProvider);
  }

  /**
   * Parameter order (conference, user, resources, repository) must match InfoViewModel's
   * constructor. All four types differ, so a mix-up would not compile.
   */
  public static InfoViewModel newInstance(
      Conference conference,
      User user,
      Resources resources,
      ConferenceSettingsRepository repository) {
    return new InfoViewModel(conference, user, resources, repository);
  }
}
