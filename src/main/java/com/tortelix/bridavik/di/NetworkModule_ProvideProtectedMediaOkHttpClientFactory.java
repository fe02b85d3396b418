package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor;

import md.d_2;

/**
 * Protected-media client. Only the platform-header interceptor is passed in; no auth, user-agent
 * or response interceptor is supplied here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideProtectedMediaOkHttpClientFactory implements d_2 {
  private final d_2 platformHeaderInterceptorProvider;

  private NetworkModule_ProvideProtectedMediaOkHttpClientFactory(
      d_2 platformHeaderInterceptorProvider) {
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public g0_2 get() {
    // The provider is asked again on every get(), and a fresh module call follows each time.
    return provideProtectedMediaOkHttpClient((PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideProtectedMediaOkHttpClientFactory create(
      d_2 platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideProtectedMediaOkHttpClientFactory(platformHeaderInterceptorProvider);
  }

  public static g0_2 provideProtectedMediaOkHttpClient(
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    g0_2 client = NetworkModule.INSTANCE.provideProtectedMediaOkHttpClient(platformHeaderInterceptor);
    a.a_2.f(client);
    return client;
  }
}
