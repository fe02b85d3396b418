package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import com.tortelix.bridavik.network.interceptors.AuthInterceptor;
import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import md.d_2;

/**
 * Retry variant of the launch-validation client, with the same three interceptors and no
 * ResponseInterceptor. Nothing is cached between get() calls.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLaunchValidationRetryOkHttpClientFactory implements d_2 {
  private final d_2 authInterceptorProvider;

  private final d_2 userAgentInterceptorProvider;

  private final d_2 platformHeaderInterceptorProvider;

  // Auth, user-agent, platform-header: the parameters share a type, so a reordered call compiles
  // but fails at runtime in get().
  private NetworkModule_ProvideLaunchValidationRetryOkHttpClientFactory(
      d_2 authInterceptorProvider,
      d_2 userAgentInterceptorProvider,
      d_2 platformHeaderInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public g0_2 get() {
    return provideLaunchValidationRetryOkHttpClient((AuthInterceptor) authInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get(), (PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideLaunchValidationRetryOkHttpClientFactory create(
      d_2 authInterceptorProvider,
      d_2 userAgentInterceptorProvider,
      d_2 platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideLaunchValidationRetryOkHttpClientFactory(authInterceptorProvider, userAgentInterceptorProvider, platformHeaderInterceptorProvider);
  }

  // Reached directly or through get(). Either way the client passes through a.a_2.f before it is
  // returned.
  public static g0_2 provideLaunchValidationRetryOkHttpClient(
      AuthInterceptor authInterceptor, UserAgentInterceptor userAgentInterceptor,
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    g0_2 client = NetworkModule.INSTANCE.provideLaunchValidationRetryOkHttpClient(authInterceptor, userAgentInterceptor, platformHeaderInterceptor);
    a.a_2.f(client);
    return client;
  }
}
