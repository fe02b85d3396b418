package com.tortelix.bridavik.ui.viewmodels.auth;

import com.tortelix.bridavik.network.repository.AuthRepository;

import md.Provider2;

/**
 * Supplies a new BindThirdPartyViewModel on every get call. AuthRepository is resolved at that
 * moment, not when the factory is created.
 */
public final class BindThirdPartyViewModel_Factory implements Provider2<BindThirdPartyViewModel> {
  private final Provider2<AuthRepository> authRepositoryProvider;

  private BindThirdPartyViewModel_Factory(Provider2<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public BindThirdPartyViewModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  /**
   * Private construction makes this the only entry point.
   */
  public static BindThirdPartyViewModel_Factory create(
      Provider2<AuthRepository> authRepositoryProvider) {
    return new BindThirdPartyViewModel_Factory(authRepositoryProvider);
  }

  public static BindThirdPartyViewModel newInstance(AuthRepository authRepository) {
    return new BindThirdPartyViewModel(authRepository);
  }
}
