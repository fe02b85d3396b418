package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import com.tortelix.bridavik.network.interceptors.AuthInterceptor;
import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import md.d_2;

/**
 * Launch-validation client made from the auth, user-agent and platform-header interceptors. No
 * instance is kept, so each get() calls the module again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLaunchValidationOkHttpClientFactory implements d_2 {
  private final d_2 authInterceptorProvider;

  private final d_2 userAgentInterceptorProvider;

  private final d_2 platformHeaderInterceptorProvider;

  // Parameters of the same type: create must pass them in this order, or get() throws
  // ClassCastException at the casts.
  private NetworkModule_ProvideLaunchValidationOkHttpClientFactory(
      d_2 authInterceptorProvider,
      d_2 userAgentInterceptorProvider,
      d_2 platformHeaderInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public g0_2 get() {
    return provideLaunchValidationOkHttpClient((AuthInterceptor) authInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get(), (PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideLaunchValidationOkHttpClientFactory create(
      d_2 authInterceptorProvider,
      d_2 userAgentInterceptorProvider,
      d_2 platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideLaunchValidationOkHttpClientFactory(authInterceptorProvider, userAgentInterceptorProvider, platformHeaderInterceptorProvider);
  }

  // Static entry point that skips the providers. Its result still goes through a.a_2.f before it
  // is returned.
  public static g0_2 provideLaunchValidationOkHttpClient(AuthInterceptor authInterceptor,
      UserAgentInterceptor userAgentInterceptor,
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    g0_2 client = NetworkModule.INSTANCE.provideLaunchValidationOkHttpClient(authInterceptor, userAgentInterceptor, platformHeaderInterceptor);
    a.a_2.f(client);
    return client;
  }
}
