/*
 * Produces UserServiceViewModel objects for Dagger: create() stores a provider of
 * UserServiceRepository, and each get() obtains a repository from it and passes it to newInstance,
 * which returns a newly constructed view model.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

import com.tortelix.bridavik.repository.UserServiceRepository;

import dagger.internal.Provider;

public final class UserServiceViewModel_Factory implements dagger.internal.Factory {
  private final Provider userServiceRepositoryProvider;

  private UserServiceViewModel_Factory(
      Provider userServiceRepositoryProvider) {
    this.userServiceRepositoryProvider = userServiceRepositoryProvider;
  }

  @Override
  public UserServiceViewModel get() {
    // A provider returning anything other than a UserServiceRepository makes this cast throw
    // ClassCastException.
    return newInstance((UserServiceRepository) userServiceRepositoryProvider.get());
  }

  public static UserServiceViewModel_Factory create(
      Provider userServiceRepositoryProvider) {
    return new UserServiceViewModel_Factory(userServiceRepositoryProvider);
  }

  public static UserServiceViewModel newInstance(UserServiceRepository userServiceRepository) {
    return new UserServiceViewModel(userServiceRepository);
  }
}
