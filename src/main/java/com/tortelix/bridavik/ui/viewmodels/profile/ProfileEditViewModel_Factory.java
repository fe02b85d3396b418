package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.repository.UserProfileRepository;

import md.d_2;

public final class ProfileEditViewModel_Factory implements d_2 {
  private final d_2 userProfileRepositoryProvider;

  private ProfileEditViewModel_Factory(
      d_2 userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public ProfileEditViewModel get() {
    // A new view model is built per call; a repository of the wrong type throws ClassCastException
    // here.
    return newInstance((UserProfileRepository) userProfileRepositoryProvider.get());
  }

  public static ProfileEditViewModel_Factory create(
      d_2 userProfileRepositoryProvider) {
    return new ProfileEditViewModel_Factory(userProfileRepositoryProvider);
  }

  /**
   * Direct construction path that skips d_2 entirely.
   */
  public static ProfileEditViewModel newInstance(UserProfileRepository userProfileRepository) {
    return new ProfileEditViewModel(userProfileRepository);
  }
}
