package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.error.NetworkErrorHandler;

import md.d_2;

import mg.v0_2;

/**
 * Each get() returns a new FeedbackRepository. The constructor is private, so create() is the only
 * way to obtain a factory.
 */
public final class FeedbackRepository_Factory implements d_2 {
  private final d_2 retrofitProvider;

  private final d_2 networkErrorHandlerProvider;

  private FeedbackRepository_Factory(d_2 retrofitProvider, d_2 networkErrorHandlerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public FeedbackRepository get() {
    // The first provider must yield a v0_2; otherwise this cast throws ClassCastException.
    return newInstance((v0_2) retrofitProvider.get(),
        (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  public static FeedbackRepository_Factory create(d_2 retrofitProvider,
      d_2 networkErrorHandlerProvider) {
    return new FeedbackRepository_Factory(retrofitProvider, networkErrorHandlerProvider);
  }

  public static FeedbackRepository newInstance(v0_2 retrofit,
      NetworkErrorHandler networkErrorHandler) {
    return new FeedbackRepository(retrofit, networkErrorHandler);
  }
}
