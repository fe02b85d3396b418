package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import com.tortelix.bridavik.analytics.network.ServerClockObserverInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import md.d_2;

/**
 * The policy client carries the user-agent interceptor and the server-clock observer. It does not
 * carry the signature interceptor that the upload client adds.
 */
public final class AnalyticsModule_ProvideAnalyticsPolicyOkHttpClientFactory implements d_2<g0_2> {
  private final d_2<UserAgentInterceptor> userAgentInterceptorProvider;

  private final d_2<ServerClockObserverInterceptor> serverClockObserverProvider;

  private AnalyticsModule_ProvideAnalyticsPolicyOkHttpClientFactory(
      d_2<UserAgentInterceptor> userAgentInterceptorProvider,
      d_2<ServerClockObserverInterceptor> serverClockObserverProvider) {
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.serverClockObserverProvider = serverClockObserverProvider;
  }

  /**
   * Looks up both interceptors on every call.
   */
  @Override
  public g0_2 get() {
    return provideAnalyticsPolicyOkHttpClient(userAgentInterceptorProvider.get(), serverClockObserverProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsPolicyOkHttpClientFactory create(
      d_2<UserAgentInterceptor> userAgentInterceptorProvider,
      d_2<ServerClockObserverInterceptor> serverClockObserverProvider) {
    return new AnalyticsModule_ProvideAnalyticsPolicyOkHttpClientFactory(userAgentInterceptorProvider, serverClockObserverProvider);
  }

  public static g0_2 provideAnalyticsPolicyOkHttpClient(
      UserAgentInterceptor userAgentInterceptor,
      ServerClockObserverInterceptor serverClockObserverInterceptor) {
    g0_2 client = AnalyticsModule.INSTANCE.provideAnalyticsPolicyOkHttpClient(userAgentInterceptor, serverClockObserverInterceptor);
    a.a_2.f(client);
    return client;
  }
}
