package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import md.d_2;

import mg.v0_2;

/**
 * Turns the fast launch-validation client into a v0_2. Sharing of the client depends only on
 * clientProvider, since nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLaunchValidationFastRetrofitFactory implements d_2 {
  private final d_2 clientProvider;

  private NetworkModule_ProvideLaunchValidationFastRetrofitFactory(
      d_2 clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public v0_2 get() {
    // The cast fails with ClassCastException if clientProvider is bound to another type.
    return provideLaunchValidationFastRetrofit((g0_2) clientProvider.get());
  }

  public static NetworkModule_ProvideLaunchValidationFastRetrofitFactory create(
      d_2 clientProvider) {
    return new NetworkModule_ProvideLaunchValidationFastRetrofitFactory(clientProvider);
  }

  public static v0_2 provideLaunchValidationFastRetrofit(g0_2 client) {
    v0_2 retrofit = NetworkModule.INSTANCE.provideLaunchValidationFastRetrofit(client);
    a.a_2.f(retrofit);
    return retrofit;
  }
}
