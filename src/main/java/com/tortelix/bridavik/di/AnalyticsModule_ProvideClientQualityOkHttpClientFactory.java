/*
 * Builds an OkHttpClient from a UserAgentInterceptor and a QueueHealthSignatureInterceptor via
 * AnalyticsModule.INSTANCE. The module, not this class, decides how the two interceptors are
 * installed and in what order.
 */
package com.tortelix.bridavik.di;

import okhttp3.OkHttpClient;

import com.tortelix.bridavik.analytics.network.QueueHealthSignatureInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideClientQualityOkHttpClientFactory implements dagger.internal.Factory {
  private final Provider userAgentInterceptorProvider;

  private final Provider signatureInterceptorProvider;

  /**
   * Both providers are raw, so passing them in swapped order compiles and only fails at the casts
   * in get().
   */
  private AnalyticsModule_ProvideClientQualityOkHttpClientFactory(
      Provider userAgentInterceptorProvider,
      Provider signatureInterceptorProvider) {
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.signatureInterceptorProvider = signatureInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The user agent interceptor is obtained before the signature interceptor, and both are
    // fetched anew on each call.
    return provideClientQualityOkHttpClient((UserAgentInterceptor) userAgentInterceptorProvider.get(), (QueueHealthSignatureInterceptor) signatureInterceptorProvider.get());
  }

  public static AnalyticsModule_ProvideClientQualityOkHttpClientFactory create(
      Provider userAgentInterceptorProvider,
      Provider signatureInterceptorProvider) {
    return new AnalyticsModule_ProvideClientQualityOkHttpClientFactory(userAgentInterceptorProvider, signatureInterceptorProvider);
  }

  public static OkHttpClient provideClientQualityOkHttpClient(
      UserAgentInterceptor userAgentInterceptor, QueueHealthSignatureInterceptor signatureInterceptor) {
    OkHttpClient client = AnalyticsModule.INSTANCE.provideClientQualityOkHttpClient(userAgentInterceptor, signatureInterceptor);
    // A null client throws NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
