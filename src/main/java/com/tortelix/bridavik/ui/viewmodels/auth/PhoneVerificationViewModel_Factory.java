/*
 * Builds PhoneVerificationViewModel from three stored providers. create wraps them in a new
 * factory, and each get reads the repository and both preference objects in that order and passes
 * them through newInstance to the constructor. Nothing is cached here, so the supplied providers
 * decide whether view models share those dependencies.
 */
package com.tortelix.bridavik.ui.viewmodels.auth;

import com.tortelix.bridavik.network.repository.AuthRepository;
import com.tortelix.bridavik.utils.preferences.AppPreferences;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class PhoneVerificationViewModel_Factory implements dagger.internal.Factory<PhoneVerificationViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider;

  /**
   * Private so that instances come only from create; it stores the references without null checks.
   */
  private PhoneVerificationViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
  }

  @Override
  public PhoneVerificationViewModel get() {
    // The repository provider is queried first; if any get throws, the later providers are not
    // called and no view model is built.
    return newInstance(authRepositoryProvider.get(), appPreferencesProvider.get(), encryptedUserPreferencesProvider.get());
  }

  public static PhoneVerificationViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider) {
    return new PhoneVerificationViewModel_Factory(authRepositoryProvider, appPreferencesProvider, encryptedUserPreferencesProvider);
  }

  /**
   * Direct construction path for code that already holds all three dependencies.
   */
  public static PhoneVerificationViewModel newInstance(AuthRepository authRepository,
      AppPreferences appPreferences, EncryptedUserPreferences encryptedUserPreferences) {
    return new PhoneVerificationViewModel(authRepository, appPreferences, encryptedUserPreferences);
  }
}
