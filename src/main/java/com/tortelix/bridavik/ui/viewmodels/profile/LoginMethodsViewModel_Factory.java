package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.domain.auth.UserOperationsManager;
import com.tortelix.bridavik.network.repository.AuthRepository;

import di.Provider2;

/**
 * Builds LoginMethodsViewModel. Each get() pulls a fresh value from both providers, so sharing
 * depends on their scopes.
 */
public final class LoginMethodsViewModel_Factory implements Provider2 {
  private final Provider2 authRepositoryProvider;

  private final Provider2 userOperationsProvider;

  private LoginMethodsViewModel_Factory(Provider2 authRepositoryProvider,
      Provider2 userOperationsProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userOperationsProvider = userOperationsProvider;
  }

  @Override
  public LoginMethodsViewModel get() {
    // A provider yielding another type throws ClassCastException. The argument order must match
    // newInstance.
    return newInstance((AuthRepository) authRepositoryProvider.get(), (UserOperationsManager) userOperationsProvider.get());
  }

  public static LoginMethodsViewModel_Factory create(
      Provider2 authRepositoryProvider,
      Provider2 userOperationsProvider) {
    return new LoginMethodsViewModel_Factory(authRepositoryProvider, userOperationsProvider);
  }

  public static LoginMethodsViewModel newInstance(AuthRepository authRepository,
      UserOperationsManager userOperations) {
    return new LoginMethodsViewModel(authRepository, userOperations);
  }
}
