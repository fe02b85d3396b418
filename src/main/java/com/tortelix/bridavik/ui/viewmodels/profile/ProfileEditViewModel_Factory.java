/*
 * Builds ProfileEditViewModel from a UserProfileRepository Provider that create() stores. get()
 * reads that Provider once per call and casts the value. It then delegates to newInstance(), so
 * every call returns a separately constructed view model.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.repository.UserProfileRepository;

import dagger.internal.Provider;

public final class ProfileEditViewModel_Factory implements dagger.internal.Factory {
  private final Provider userProfileRepositoryProvider;

  private ProfileEditViewModel_Factory(
      Provider userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public ProfileEditViewModel get() {
    // The cast throws ClassCastException if the Provider yields something other than a
    // UserProfileRepository.
    return newInstance((UserProfileRepository) userProfileRepositoryProvider.get());
  }

  public static ProfileEditViewModel_Factory create(
      Provider userProfileRepositoryProvider) {
    return new ProfileEditViewModel_Factory(userProfileRepositoryProvider);
  }

  /**
   * Direct construction path that skips Provider entirely.
   */
  public static ProfileEditViewModel newInstance(UserProfileRepository userProfileRepository) {
    return new ProfileEditViewModel(userProfileRepository);
  }
}
