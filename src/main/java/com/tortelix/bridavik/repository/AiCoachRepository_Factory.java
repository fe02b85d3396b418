package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.error.NetworkErrorHandler;

import md.d_2;

import mg.v0_2;

/**
 * The retrofit provider must return a v0_2, or the cast in get() fails.
 */
public final class AiCoachRepository_Factory implements d_2 {
  private final d_2 retrofitProvider;

  private final d_2 networkErrorHandlerProvider;

  private AiCoachRepository_Factory(d_2 retrofitProvider,
      d_2 networkErrorHandlerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  /**
   * Order matters here. The first provider given to create feeds the retrofit parameter and the
   * second feeds the error handler; swapping them throws ClassCastException.
   */
  @Override
  public AiCoachRepository get() {
    return newInstance((v0_2) retrofitProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  public static AiCoachRepository_Factory create(d_2 retrofitProvider,
      d_2 networkErrorHandlerProvider) {
    return new AiCoachRepository_Factory(retrofitProvider, networkErrorHandlerProvider);
  }

  public static AiCoachRepository newInstance(v0_2 retrofit,
      NetworkErrorHandler networkErrorHandler) {
    return new AiCoachRepository(retrofit, networkErrorHandler);
  }
}
