/*
 * Builds the second analytics OkHttpClient, which pairs the shared user-agent interceptor with a
 * ServerClockObserverInterceptor in place of the signature interceptor that the other client
 * factory uses. A client of this type is what the policy Retrofit factory takes as its input.
 */
package com.tortelix.bridavik.di;

import okhttp3.OkHttpClient;

import com.tortelix.bridavik.analytics.network.ServerClockObserverInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsPolicyOkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  /**
   * This interceptor appears only in this client and not in the signed analytics client.
   */
  private final Provider<ServerClockObserverInterceptor> serverClockObserverProvider;

  private AnalyticsModule_ProvideAnalyticsPolicyOkHttpClientFactory(
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<ServerClockObserverInterceptor> serverClockObserverProvider) {
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.serverClockObserverProvider = serverClockObserverProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both interceptors are resolved fresh on each call, and the module method decides how they
    // are attached to the client.
    return provideAnalyticsPolicyOkHttpClient(userAgentInterceptorProvider.get(), serverClockObserverProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsPolicyOkHttpClientFactory create(
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<ServerClockObserverInterceptor> serverClockObserverProvider) {
    return new AnalyticsModule_ProvideAnalyticsPolicyOkHttpClientFactory(userAgentInterceptorProvider, serverClockObserverProvider);
  }

  public static OkHttpClient provideAnalyticsPolicyOkHttpClient(
      UserAgentInterceptor userAgentInterceptor,
      ServerClockObserverInterceptor serverClockObserverInterceptor) {
    OkHttpClient client = AnalyticsModule.INSTANCE.provideAnalyticsPolicyOkHttpClient(userAgentInterceptor, serverClockObserverInterceptor);
    // Throws if the module returns null, so the policy Retrofit factory never receives a missing
    // client.
    dagger.internal.Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
