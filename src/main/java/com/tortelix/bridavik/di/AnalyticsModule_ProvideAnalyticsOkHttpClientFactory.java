package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import com.tortelix.bridavik.analytics.network.AnalyticsSignatureInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import md.d_2;

/**
 * The upload client carries the user-agent and signature interceptors. The policy client uses the
 * server-clock observer in place of the signature interceptor.
 */
public final class AnalyticsModule_ProvideAnalyticsOkHttpClientFactory implements d_2<g0_2> {
  private final d_2<UserAgentInterceptor> userAgentInterceptorProvider;

  private final d_2<AnalyticsSignatureInterceptor> signatureInterceptorProvider;

  private AnalyticsModule_ProvideAnalyticsOkHttpClientFactory(
      d_2<UserAgentInterceptor> userAgentInterceptorProvider,
      d_2<AnalyticsSignatureInterceptor> signatureInterceptorProvider) {
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.signatureInterceptorProvider = signatureInterceptorProvider;
  }

  /**
   * Looks up both interceptors on every call.
   */
  @Override
  public g0_2 get() {
    return provideAnalyticsOkHttpClient(userAgentInterceptorProvider.get(), signatureInterceptorProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsOkHttpClientFactory create(
      d_2<UserAgentInterceptor> userAgentInterceptorProvider,
      d_2<AnalyticsSignatureInterceptor> signatureInterceptorProvider) {
    return new AnalyticsModule_ProvideAnalyticsOkHttpClientFactory(userAgentInterceptorProvider, signatureInterceptorProvider);
  }

  public static g0_2 provideAnalyticsOkHttpClient(UserAgentInterceptor userAgentInterceptor,
      AnalyticsSignatureInterceptor signatureInterceptor) {
    g0_2 client = AnalyticsModule.INSTANCE.provideAnalyticsOkHttpClient(userAgentInterceptor, signatureInterceptor);
    a.a_2.f(client);
    return client;
  }
}
