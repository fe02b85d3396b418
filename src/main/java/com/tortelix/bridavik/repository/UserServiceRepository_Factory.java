/*
 * Creates UserServiceRepository objects from a user API service provider and a network error
 * handler provider. create stores both, and each get() reads them, casts them and calls
 * newInstance, yielding a new repository per call.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.api.UserApiService;
import com.tortelix.bridavik.network.error.NetworkErrorHandler;

import dagger.internal.Provider;

public final class UserServiceRepository_Factory implements dagger.internal.Factory {
  private final Provider userApiServiceProvider;

  private final Provider networkErrorHandlerProvider;

  private UserServiceRepository_Factory(Provider userApiServiceProvider,
      Provider networkErrorHandlerProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public UserServiceRepository get() {
    // The API service must come from the first provider and the handler from the second. A swap
    // surfaces here as ClassCastException, not at compile time.
    return newInstance((UserApiService) userApiServiceProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  public static UserServiceRepository_Factory create(
      Provider userApiServiceProvider,
      Provider networkErrorHandlerProvider) {
    return new UserServiceRepository_Factory(userApiServiceProvider, networkErrorHandlerProvider);
  }

  public static UserServiceRepository newInstance(UserApiService userApiService,
      NetworkErrorHandler networkErrorHandler) {
    return new UserServiceRepository(userApiService, networkErrorHandler);
  }
}
