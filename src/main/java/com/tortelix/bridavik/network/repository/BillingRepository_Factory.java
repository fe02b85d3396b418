package com.tortelix.bridavik.network.repository;

import com.tortelix.bridavik.network.api.BillingApiService;
import com.tortelix.bridavik.network.error.NetworkErrorHandler;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import di.Provider2;

/**
 * Builds a BillingRepository from the API service, the error handler and the encrypted
 * preferences. Each get call resolves all three providers and constructs a new repository, so any
 * sharing depends on how those providers are scoped.
 */
public final class BillingRepository_Factory implements Provider2<BillingRepository> {
  private final Provider2<BillingApiService> billingApiServiceProvider;

  private final Provider2<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider2<EncryptedUserPreferences> encryptedUserPreferencesProvider;

  private BillingRepository_Factory(Provider2<BillingApiService> billingApiServiceProvider,
      Provider2<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider2<EncryptedUserPreferences> encryptedUserPreferencesProvider) {
    this.billingApiServiceProvider = billingApiServiceProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
  }

  @Override
  public BillingRepository get() {
    return newInstance(billingApiServiceProvider.get(), networkErrorHandlerProvider.get(), encryptedUserPreferencesProvider.get());
  }

  public static BillingRepository_Factory create(
      Provider2<BillingApiService> billingApiServiceProvider,
      Provider2<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider2<EncryptedUserPreferences> encryptedUserPreferencesProvider) {
    return new BillingRepository_Factory(billingApiServiceProvider, networkErrorHandlerProvider, encryptedUserPreferencesProvider);
  }

  public static BillingRepository newInstance(BillingApiService billingApiService,
      NetworkErrorHandler networkErrorHandler,
      EncryptedUserPreferences encryptedUserPreferences) {
    return new BillingRepository(billingApiService, networkErrorHandler, encryptedUserPreferences);
  }
}
