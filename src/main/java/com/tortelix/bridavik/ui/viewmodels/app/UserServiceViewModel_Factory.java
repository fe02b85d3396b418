package com.tortelix.bridavik.ui.viewmodels.app;

import com.tortelix.bridavik.repository.UserServiceRepository;

import inject.Provider2;

/**
 * Each get() fetches the repository from the provider and wraps it in a new UserServiceViewModel.
 * A provider that returns another type fails the cast.
 */
public final class UserServiceViewModel_Factory implements Provider2 {
  private final Provider2 userServiceRepositoryProvider;

  /**
   * Private, so instances come only from create().
   */
  private UserServiceViewModel_Factory(
      Provider2 userServiceRepositoryProvider) {
    this.userServiceRepositoryProvider = userServiceRepositoryProvider;
  }

  @Override
  public UserServiceViewModel get() {
    return newInstance((UserServiceRepository) userServiceRepositoryProvider.get());
  }

  public static UserServiceViewModel_Factory create(
      Provider2 userServiceRepositoryProvider) {
    return new UserServiceViewModel_Factory(userServiceRepositoryProvider);
  }

  public static UserServiceViewModel newInstance(UserServiceRepository userServiceRepository) {
    return new UserServiceViewModel(userServiceRepository);
  }
}
