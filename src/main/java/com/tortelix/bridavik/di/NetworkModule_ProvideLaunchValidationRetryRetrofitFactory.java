package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import md.d_2;

import mg.v0_2;

/**
 * Wraps the retry launch-validation client. Because clientProvider is asked on each get(), any
 * sharing of the client depends on it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLaunchValidationRetryRetrofitFactory implements d_2 {
  private final d_2 clientProvider;

  private NetworkModule_ProvideLaunchValidationRetryRetrofitFactory(
      d_2 clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public v0_2 get() {
    // Throws ClassCastException if clientProvider supplies anything other than g0_2.
    return provideLaunchValidationRetryRetrofit((g0_2) clientProvider.get());
  }

  public static NetworkModule_ProvideLaunchValidationRetryRetrofitFactory create(
      d_2 clientProvider) {
    return new NetworkModule_ProvideLaunchValidationRetryRetrofitFactory(clientProvider);
  }

  public static v0_2 provideLaunchValidationRetryRetrofit(g0_2 client) {
    v0_2 retrofit = NetworkModule.INSTANCE.provideLaunchValidationRetryRetrofit(client);
    a.a_2.f(retrofit);
    return retrofit;
  }
}
