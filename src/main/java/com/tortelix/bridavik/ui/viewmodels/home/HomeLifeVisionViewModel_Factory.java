/*
 * Builds the life vision view model from a home life vision repository provider: create wraps the
 * provider, and get fetches a repository on each call and passes it to newInstance, which
 * constructs the view model directly.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

import com.tortelix.bridavik.repository.home.HomeLifeVisionRepository;

import dagger.internal.Provider;

public final class HomeLifeVisionViewModel_Factory implements dagger.internal.Factory<HomeLifeVisionViewModel> {
  private final Provider<HomeLifeVisionRepository> repositoryProvider;

  /**
   * Private; create is the single way to obtain this factory.
   */
  private HomeLifeVisionViewModel_Factory(
      Provider<HomeLifeVisionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeLifeVisionViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static HomeLifeVisionViewModel_Factory create(
      Provider<HomeLifeVisionRepository> repositoryProvider) {
    return new HomeLifeVisionViewModel_Factory(repositoryProvider);
  }

  public static HomeLifeVisionViewModel newInstance(HomeLifeVisionRepository repository) {
    return new HomeLifeVisionViewModel(repository);
  }
}
