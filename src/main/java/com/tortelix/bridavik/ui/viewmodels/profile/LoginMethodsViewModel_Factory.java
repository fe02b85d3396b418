/*
 * Builds LoginMethodsViewModel instances for Dagger. create stores an auth repository provider and
 * a user operations provider, and get pulls one value from each and passes them through
 * newInstance to the constructor. newInstance also serves callers that already hold both
 * dependencies.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.domain.auth.UserOperationsManager;
import com.tortelix.bridavik.network.repository.AuthRepository;

import dagger.internal.Provider;

public final class LoginMethodsViewModel_Factory implements dagger.internal.Factory {
  /**
   * The provider is untyped, so get casts its value to AuthRepository. The field order matches the
   * constructor's parameter order.
   */
  private final Provider authRepositoryProvider;

  private final Provider userOperationsProvider;

  private LoginMethodsViewModel_Factory(Provider authRepositoryProvider,
      Provider userOperationsProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userOperationsProvider = userOperationsProvider;
  }

  @Override
  public LoginMethodsViewModel get() {
    // Both providers are queried on every get, so each call may receive new or shared
    // dependencies, depending on scope.
    return newInstance((AuthRepository) authRepositoryProvider.get(), (UserOperationsManager) userOperationsProvider.get());
  }

  public static LoginMethodsViewModel_Factory create(
      Provider authRepositoryProvider,
      Provider userOperationsProvider) {
    return new LoginMethodsViewModel_Factory(authRepositoryProvider, userOperationsProvider);
  }

  public static LoginMethodsViewModel newInstance(AuthRepository authRepository,
      UserOperationsManager userOperations) {
    // The argument order must follow the constructor: auth repository, then user operations.
    return new LoginMethodsViewModel(authRepository, userOperations);
  }
}
