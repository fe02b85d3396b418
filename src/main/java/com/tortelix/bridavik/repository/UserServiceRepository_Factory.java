package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.api.UserApiService;
import com.tortelix.bridavik.network.error.NetworkErrorHandler;

import md.d_2;

/**
 * Each get() queries both providers and builds a new UserServiceRepository; nothing is reused
 * between calls.
 */
public final class UserServiceRepository_Factory implements d_2 {
  private final d_2 userApiServiceProvider;

  private final d_2 networkErrorHandlerProvider;

  private UserServiceRepository_Factory(d_2 userApiServiceProvider,
      d_2 networkErrorHandlerProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public UserServiceRepository get() {
    // A provider yielding the wrong type makes this cast throw ClassCastException.
    return newInstance((UserApiService) userApiServiceProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  public static UserServiceRepository_Factory create(
      d_2 userApiServiceProvider,
      d_2 networkErrorHandlerProvider) {
    return new UserServiceRepository_Factory(userApiServiceProvider, networkErrorHandlerProvider);
  }

  public static UserServiceRepository newInstance(UserApiService userApiService,
      NetworkErrorHandler networkErrorHandler) {
    return new UserServiceRepository(userApiService, networkErrorHandler);
  }
}
