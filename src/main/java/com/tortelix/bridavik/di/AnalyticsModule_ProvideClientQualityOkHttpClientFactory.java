package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import com.tortelix.bridavik.analytics.network.QueueHealthSignatureInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import md.d_2;

/**
 * Builds the client from the user agent and queue health signature interceptors. How they are used
 * is decided inside AnalyticsModule; this class only fetches both.
 */
public final class AnalyticsModule_ProvideClientQualityOkHttpClientFactory implements d_2 {
  private final d_2 userAgentInterceptorProvider;

  private final d_2 signatureInterceptorProvider;

  private AnalyticsModule_ProvideClientQualityOkHttpClientFactory(
      d_2 userAgentInterceptorProvider,
      d_2 signatureInterceptorProvider) {
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.signatureInterceptorProvider = signatureInterceptorProvider;
  }

  @Override
  public g0_2 get() {
    // The user agent provider is called before the signature provider. If the first throws, the
    // second is never asked.
    return provideClientQualityOkHttpClient((UserAgentInterceptor) userAgentInterceptorProvider.get(), (QueueHealthSignatureInterceptor) signatureInterceptorProvider.get());
  }

  public static AnalyticsModule_ProvideClientQualityOkHttpClientFactory create(
      d_2 userAgentInterceptorProvider,
      d_2 signatureInterceptorProvider) {
    return new AnalyticsModule_ProvideClientQualityOkHttpClientFactory(userAgentInterceptorProvider, signatureInterceptorProvider);
  }

  public static g0_2 provideClientQualityOkHttpClient(
      UserAgentInterceptor userAgentInterceptor, QueueHealthSignatureInterceptor signatureInterceptor) {
    g0_2 client = AnalyticsModule.INSTANCE.provideClientQualityOkHttpClient(userAgentInterceptor, signatureInterceptor);
    a.a_2.f(client);
    return client;
  }
}
