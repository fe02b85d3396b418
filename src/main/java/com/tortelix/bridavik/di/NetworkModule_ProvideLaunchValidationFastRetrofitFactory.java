/*
 * Produces the Retrofit for fast launch validation. get() casts the OkHttpClient from
 * clientProvider and hands it to the static provideLaunchValidationFastRetrofit. That method asks
 * NetworkModule.INSTANCE for the Retrofit and throws NullPointerException through the dagger check
 * when the module returns null.
 */
package com.tortelix.bridavik.di;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Turns the fast launch-validation client into a Retrofit. Sharing of the client depends only on
 * clientProvider, since nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLaunchValidationFastRetrofitFactory implements dagger.internal.Factory {
  private final Provider clientProvider;

  private NetworkModule_ProvideLaunchValidationFastRetrofitFactory(
      Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // A provider bound to anything but an OkHttpClient fails this cast with ClassCastException
    // before the module is reached.
    return provideLaunchValidationFastRetrofit((OkHttpClient) clientProvider.get());
  }

  public static NetworkModule_ProvideLaunchValidationFastRetrofitFactory create(
      Provider clientProvider) {
    return new NetworkModule_ProvideLaunchValidationFastRetrofitFactory(clientProvider);
  }

  public static Retrofit provideLaunchValidationFastRetrofit(OkHttpClient client) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideLaunchValidationFastRetrofit(client);
    dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
