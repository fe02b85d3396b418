/*
 * Builds UserProfileViewModel from a profile data store provider and an early-rise check-in
 * repository provider; create keeps the providers, and each get call reads both and hands them to
 * newInstance, which runs the constructor.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.repository.EarlyRiseCheckinRepository;
import com.tortelix.bridavik.repository.UserProfileDataStore;

import dagger.internal.Provider;

public final class UserProfileViewModel_Factory implements dagger.internal.Factory {
  private final Provider userProfileDataStoreProvider;

  private final Provider earlyRiseRepositoryProvider;

  private UserProfileViewModel_Factory(
      Provider userProfileDataStoreProvider,
      Provider earlyRiseRepositoryProvider) {
    this.userProfileDataStoreProvider = userProfileDataStoreProvider;
    this.earlyRiseRepositoryProvider = earlyRiseRepositoryProvider;
  }

  /**
   * Nothing is cached: every call fetches values from both providers and returns a new view model;
   * a provider yielding the wrong type causes ClassCastException at the cast.
   */
  @Override
  public UserProfileViewModel get() {
    return newInstance((UserProfileDataStore) userProfileDataStoreProvider.get(), (EarlyRiseCheckinRepository) earlyRiseRepositoryProvider.get());
  }

  public static UserProfileViewModel_Factory create(
      Provider userProfileDataStoreProvider,
      Provider earlyRiseRepositoryProvider) {
    return new UserProfileViewModel_Factory(userProfileDataStoreProvider, earlyRiseRepositoryProvider);
  }

  public static UserProfileViewModel newInstance(UserProfileDataStore userProfileDataStore,
      EarlyRiseCheckinRepository earlyRiseCheckinRepository) {
    return new UserProfileViewModel(userProfileDataStore, earlyRiseCheckinRepository);
  }
}
