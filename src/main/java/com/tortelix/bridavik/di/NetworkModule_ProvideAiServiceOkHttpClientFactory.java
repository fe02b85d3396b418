package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import com.tortelix.bridavik.network.interceptors.AuthInterceptor;
import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import md.d_2;

/**
 * Client for the AI service, built from the auth, user-agent and platform-header interceptors.
 * Each get() resolves all three providers again and holds no client itself.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideAiServiceOkHttpClientFactory implements d_2 {
  private final d_2 authInterceptorProvider;

  private final d_2 userAgentInterceptorProvider;

  private final d_2 platformHeaderInterceptorProvider;

  // The parameters share one type, so swapping two still compiles, and get() then throws
  // ClassCastException at the cast.
  private NetworkModule_ProvideAiServiceOkHttpClientFactory(
      d_2 authInterceptorProvider,
      d_2 userAgentInterceptorProvider,
      d_2 platformHeaderInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public g0_2 get() {
    return provideAiServiceOkHttpClient((AuthInterceptor) authInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get(), (PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAiServiceOkHttpClientFactory create(
      d_2 authInterceptorProvider,
      d_2 userAgentInterceptorProvider,
      d_2 platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideAiServiceOkHttpClientFactory(authInterceptorProvider, userAgentInterceptorProvider, platformHeaderInterceptorProvider);
  }

  // Public and static so the graph can call it without a factory instance. It returns what
  // NetworkModule.INSTANCE builds, after a.a_2.f.
  public static g0_2 provideAiServiceOkHttpClient(AuthInterceptor authInterceptor,
      UserAgentInterceptor userAgentInterceptor,
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    g0_2 client = NetworkModule.INSTANCE.provideAiServiceOkHttpClient(authInterceptor, userAgentInterceptor, platformHeaderInterceptor);
    a.a_2.f(client);
    return client;
  }
}
