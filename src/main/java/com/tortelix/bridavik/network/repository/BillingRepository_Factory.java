/*
 * Builds BillingRepository objects from the billing API service, the network error handler and
 * encrypted user preferences. create stores the three providers, get resolves them on every call,
 * and newInstance passes them to the constructor in that order. Each get therefore yields a new
 * repository.
 */
package com.tortelix.bridavik.network.repository;

import com.tortelix.bridavik.network.api.BillingApiService;
import com.tortelix.bridavik.network.error.NetworkErrorHandler;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class BillingRepository_Factory implements dagger.internal.Factory<BillingRepository> {
  /**
   * Held unresolved, so the API service is only obtained when get runs, not when the factory is
   * created.
   */
  private final Provider<BillingApiService> billingApiServiceProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider;

  private BillingRepository_Factory(Provider<BillingApiService> billingApiServiceProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider) {
    this.billingApiServiceProvider = billingApiServiceProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
  }

  @Override
  public BillingRepository get() {
    // Resolution is deferred to this point, so creating the factory does not instantiate any
    // dependency. Any scoping or reuse comes from how the providers are bound.
    return newInstance(billingApiServiceProvider.get(), networkErrorHandlerProvider.get(), encryptedUserPreferencesProvider.get());
  }

  public static BillingRepository_Factory create(
      Provider<BillingApiService> billingApiServiceProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider) {
    return new BillingRepository_Factory(billingApiServiceProvider, networkErrorHandlerProvider, encryptedUserPreferencesProvider);
  }

  public static BillingRepository newInstance(BillingApiService billingApiService,
      NetworkErrorHandler networkErrorHandler,
      EncryptedUserPreferences encryptedUserPreferences) {
    // Static entry for callers that already hold resolved dependencies. It adds no checks of its
    // own before calling the constructor.
    return new BillingRepository(billingApiService, networkErrorHandler, encryptedUserPreferences);
  }
}
