/*
 * Creates AiCoachRepository objects from a Retrofit provider and a NetworkErrorHandler provider;
 * create stores them, and each get() builds a fresh repository through newInstance.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.error.NetworkErrorHandler;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * The retrofit provider must return a Retrofit, or the cast in get() fails.
 */
public final class AiCoachRepository_Factory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private final Provider networkErrorHandlerProvider;

  private AiCoachRepository_Factory(Provider retrofitProvider,
      Provider networkErrorHandlerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public AiCoachRepository get() {
    // Retrofit is fetched before the error handler, so if the handler provider throws, the
    // Retrofit value already fetched is simply discarded.
    return newInstance((Retrofit) retrofitProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  public static AiCoachRepository_Factory create(Provider retrofitProvider,
      Provider networkErrorHandlerProvider) {
    return new AiCoachRepository_Factory(retrofitProvider, networkErrorHandlerProvider);
  }

  /**
   * Takes the two values directly, so no cast can fail here.
   */
  public static AiCoachRepository newInstance(Retrofit retrofit,
      NetworkErrorHandler networkErrorHandler) {
    return new AiCoachRepository(retrofit, networkErrorHandler);
  }
}
