package com.tortelix.bridavik.di;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Returns what AnalyticsModule builds from the object clientProvider yields. The result type,
 * Retrofit, is the same type the API service factories in this package take as input.
 */
public final class AnalyticsModule_ProvideAnalyticsRetrofitFactory implements dagger.internal.Factory {
  private final Provider clientProvider;

  private AnalyticsModule_ProvideAnalyticsRetrofitFactory(Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideAnalyticsRetrofit((OkHttpClient) clientProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsRetrofitFactory create(
      Provider clientProvider) {
    return new AnalyticsModule_ProvideAnalyticsRetrofitFactory(clientProvider);
  }

  public static Retrofit provideAnalyticsRetrofit(OkHttpClient client) {
    Retrofit retrofit = AnalyticsModule.INSTANCE.provideAnalyticsRetrofit(client);
    dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
