/*
 * Supplies a Retrofit for client quality reporting: get() pulls an OkHttpClient from its provider
 * and passes it to AnalyticsModule.provideClientQualityRetrofit.
 */
package com.tortelix.bridavik.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AnalyticsModule_ProvideClientQualityRetrofitFactory implements dagger.internal.Factory {
  private final Provider clientProvider;

  private AnalyticsModule_ProvideClientQualityRetrofitFactory(
      Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here, so each get() fetches the client again and calls the module method
    // again.
    return provideClientQualityRetrofit((OkHttpClient) clientProvider.get());
  }

  public static AnalyticsModule_ProvideClientQualityRetrofitFactory create(
      Provider clientProvider) {
    return new AnalyticsModule_ProvideClientQualityRetrofitFactory(clientProvider);
  }

  public static Retrofit provideClientQualityRetrofit(OkHttpClient client) {
    // A null return from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideClientQualityRetrofit(client));
  }
}
