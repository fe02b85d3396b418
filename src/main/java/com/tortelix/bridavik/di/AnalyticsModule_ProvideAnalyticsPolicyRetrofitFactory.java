/*
 * Wraps an OkHttpClient into the Retrofit instance for analytics policy calls through
 * AnalyticsModule.INSTANCE. The base URL and converters are whatever that module method sets.
 */
package com.tortelix.bridavik.di;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AnalyticsModule_ProvideAnalyticsPolicyRetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private AnalyticsModule_ProvideAnalyticsPolicyRetrofitFactory(
      Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The client provider is resolved on every call, so any sharing depends on how that provider
    // behaves.
    return provideAnalyticsPolicyRetrofit(clientProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsPolicyRetrofitFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new AnalyticsModule_ProvideAnalyticsPolicyRetrofitFactory(clientProvider);
  }

  public static Retrofit provideAnalyticsPolicyRetrofit(OkHttpClient client) {
    Retrofit retrofit = AnalyticsModule.INSTANCE.provideAnalyticsPolicyRetrofit(client);
    // Throws at once if the module returns no Retrofit instance.
    dagger.internal.Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
