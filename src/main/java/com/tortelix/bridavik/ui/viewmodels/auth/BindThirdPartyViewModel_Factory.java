/*
 * Builds a new BindThirdPartyViewModel on each get by reading one AuthRepository from the stored
 * provider and passing it through newInstance to the constructor.
 */
package com.tortelix.bridavik.ui.viewmodels.auth;

import com.tortelix.bridavik.network.repository.AuthRepository;

import dagger.internal.Provider;

public final class BindThirdPartyViewModel_Factory implements dagger.internal.Factory<BindThirdPartyViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private BindThirdPartyViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public BindThirdPartyViewModel get() {
    // This factory caches nothing, so the provider's scope decides whether successive view models
    // share one repository.
    return newInstance(authRepositoryProvider.get());
  }

  public static BindThirdPartyViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new BindThirdPartyViewModel_Factory(authRepositoryProvider);
  }

  public static BindThirdPartyViewModel newInstance(AuthRepository authRepository) {
    return new BindThirdPartyViewModel(authRepository);
  }
}
