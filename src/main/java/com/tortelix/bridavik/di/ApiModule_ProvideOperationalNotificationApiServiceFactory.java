/*
 * Supplies OperationalNotificationApiService: get() takes a Retrofit from its provider and returns
 * the service that ApiModule.provideOperationalNotificationApiService creates, rejecting null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.OperationalNotificationApiService;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideOperationalNotificationApiServiceFactory implements dagger.internal.Factory {
  /**
   * Read on every get() and never cached, so whatever the provider yields at that moment is used.
   */
  private final Provider retrofitProvider;

  private ApiModule_ProvideOperationalNotificationApiServiceFactory(
      Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OperationalNotificationApiService get() {
    return provideOperationalNotificationApiService((Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideOperationalNotificationApiServiceFactory create(
      Provider retrofitProvider) {
    return new ApiModule_ProvideOperationalNotificationApiServiceFactory(retrofitProvider);
  }

  public static OperationalNotificationApiService provideOperationalNotificationApiService(
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, and
    // otherwise returns its argument.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideOperationalNotificationApiService(retrofit));
  }
}
