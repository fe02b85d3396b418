package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.repository.EarlyRiseCheckinRepository;
import com.tortelix.bridavik.repository.UserProfileDataStore;

import md.d_2;

/**
 * Every get() builds a new UserProfileViewModel from freshly fetched dependencies.
 */
public final class UserProfileViewModel_Factory implements d_2 {
  private final d_2 userProfileDataStoreProvider;

  private final d_2 earlyRiseRepositoryProvider;

  private UserProfileViewModel_Factory(
      d_2 userProfileDataStoreProvider,
      d_2 earlyRiseRepositoryProvider) {
    this.userProfileDataStoreProvider = userProfileDataStoreProvider;
    this.earlyRiseRepositoryProvider = earlyRiseRepositoryProvider;
  }

  @Override
  public UserProfileViewModel get() {
    // A provider returning the wrong type, such as the two swapped in create(), throws
    // ClassCastException here.
    return newInstance((UserProfileDataStore) userProfileDataStoreProvider.get(), (EarlyRiseCheckinRepository) earlyRiseRepositoryProvider.get());
  }

  /**
   * Order: data store first, early-rise repository second.
   */
  public static UserProfileViewModel_Factory create(
      d_2 userProfileDataStoreProvider,
      d_2 earlyRiseRepositoryProvider) {
    return new UserProfileViewModel_Factory(userProfileDataStoreProvider, earlyRiseRepositoryProvider);
  }

  public static UserProfileViewModel newInstance(UserProfileDataStore userProfileDataStore,
      EarlyRiseCheckinRepository earlyRiseCheckinRepository) {
    return new UserProfileViewModel(userProfileDataStore, earlyRiseCheckinRepository);
  }
}
