/*
 * Builds HomeProfileSummaryViewModel for Dagger. create() stores a repository provider, and each
 * get() pulls a repository from it and passes it to newInstance, so every call yields a new view
 * model.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.UserProfileRepository;

import dagger.internal.Provider;

public final class HomeProfileSummaryViewModel_Factory implements dagger.internal.Factory {
  private final Provider userProfileRepositoryProvider;

  private HomeProfileSummaryViewModel_Factory(
      Provider userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public HomeProfileSummaryViewModel get() {
    // The provider is untyped, so this cast throws ClassCastException if it yields anything but a
    // UserProfileRepository.
    return newInstance((UserProfileRepository) userProfileRepositoryProvider.get());
  }

  public static HomeProfileSummaryViewModel_Factory create(
      Provider userProfileRepositoryProvider) {
    return new HomeProfileSummaryViewModel_Factory(userProfileRepositoryProvider);
  }

  public static HomeProfileSummaryViewModel newInstance(UserProfileRepository repository) {
    return new HomeProfileSummaryViewModel(repository);
  }
}
