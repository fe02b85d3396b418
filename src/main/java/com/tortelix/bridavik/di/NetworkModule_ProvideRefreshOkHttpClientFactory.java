package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import md.d_2;

/**
 * Refresh client. It receives the user-agent and platform-header interceptors, and no
 * AuthInterceptor is passed to it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideRefreshOkHttpClientFactory implements d_2 {
  private final d_2 userAgentInterceptorProvider;

  private final d_2 platformHeaderInterceptorProvider;

  // Both parameters have type d_2, so user-agent must stay first; a swap fails at the casts in
  // get().
  private NetworkModule_ProvideRefreshOkHttpClientFactory(
      d_2 userAgentInterceptorProvider,
      d_2 platformHeaderInterceptorProvider) {
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public g0_2 get() {
    return provideRefreshOkHttpClient((UserAgentInterceptor) userAgentInterceptorProvider.get(), (PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideRefreshOkHttpClientFactory create(
      d_2 userAgentInterceptorProvider,
      d_2 platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideRefreshOkHttpClientFactory(userAgentInterceptorProvider, platformHeaderInterceptorProvider);
  }

  public static g0_2 provideRefreshOkHttpClient(
      UserAgentInterceptor userAgentInterceptor,
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    // Built by NetworkModule.INSTANCE and checked through a.a_2.f, whether reached directly or
    // through get().
    g0_2 client = NetworkModule.INSTANCE.provideRefreshOkHttpClient(userAgentInterceptor, platformHeaderInterceptor);
    a.a_2.f(client);
    return client;
  }
}
