package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import md.d_2;

import mg.v0_2;

/**
 * Wraps the launch-validation client from clientProvider. Each get() fetches that client again and
 * builds through NetworkModule.INSTANCE.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLaunchValidationRetrofitFactory implements d_2 {
  private final d_2 clientProvider;

  private NetworkModule_ProvideLaunchValidationRetrofitFactory(d_2 clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public v0_2 get() {
    // A provider bound to anything other than g0_2 makes this cast throw ClassCastException.
    return provideLaunchValidationRetrofit((g0_2) clientProvider.get());
  }

  public static NetworkModule_ProvideLaunchValidationRetrofitFactory create(
      d_2 clientProvider) {
    return new NetworkModule_ProvideLaunchValidationRetrofitFactory(clientProvider);
  }

  public static v0_2 provideLaunchValidationRetrofit(g0_2 client) {
    v0_2 retrofit = NetworkModule.INSTANCE.provideLaunchValidationRetrofit(client);
    a.a_2.f(retrofit);
    return retrofit;
  }
}
