/*
 * Converts the launch-validation OkHttpClient into a Retrofit. get() reads clientProvider, casts
 * its value and passes it to the static provideLaunchValidationRetrofit, which delegates to
 * NetworkModule.INSTANCE and turns a null result into a NullPointerException.
 */
package com.tortelix.bridavik.di;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLaunchValidationRetrofitFactory implements dagger.internal.Factory {
  private final Provider clientProvider;

  private NetworkModule_ProvideLaunchValidationRetrofitFactory(Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // A provider bound to anything other than OkHttpClient makes this cast throw ClassCastException.
    return provideLaunchValidationRetrofit((OkHttpClient) clientProvider.get());
  }

  public static NetworkModule_ProvideLaunchValidationRetrofitFactory create(
      Provider clientProvider) {
    return new NetworkModule_ProvideLaunchValidationRetrofitFactory(clientProvider);
  }

  // Reachable without a factory instance. Nothing is stored, so each call asks
  // NetworkModule.INSTANCE again.
  public static Retrofit provideLaunchValidationRetrofit(OkHttpClient client) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideLaunchValidationRetrofit(client);
    dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
