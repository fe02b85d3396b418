/*
 * Creates FeedbackRepository objects for dependency injection from a Retrofit provider and a
 * NetworkErrorHandler provider. create stores both providers. Every get() reads each provider
 * once, casts the results and hands them to newInstance, which calls the constructor directly.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.error.NetworkErrorHandler;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class FeedbackRepository_Factory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private final Provider networkErrorHandlerProvider;

  private FeedbackRepository_Factory(Provider retrofitProvider, Provider networkErrorHandlerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public FeedbackRepository get() {
    // The first provider must yield a Retrofit; otherwise this cast throws ClassCastException.
    return newInstance((Retrofit) retrofitProvider.get(),
        (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  public static FeedbackRepository_Factory create(Provider retrofitProvider,
      Provider networkErrorHandlerProvider) {
    return new FeedbackRepository_Factory(retrofitProvider, networkErrorHandlerProvider);
  }

  /**
   * newInstance skips the providers, so code that already holds a Retrofit and a handler can build
   * the repository itself with the same wiring.
   */
  public static FeedbackRepository newInstance(Retrofit retrofit,
      NetworkErrorHandler networkErrorHandler) {
    return new FeedbackRepository(retrofit, networkErrorHandler);
  }
}
