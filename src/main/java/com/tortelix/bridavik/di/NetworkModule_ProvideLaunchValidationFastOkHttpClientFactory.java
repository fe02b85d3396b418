package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import com.tortelix.bridavik.network.interceptors.AuthInterceptor;
import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import md.d_2;

/**
 * Fast launch-validation client. It takes the same three interceptors as the AI client and no
 * ResponseInterceptor, and each get() resolves them anew.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLaunchValidationFastOkHttpClientFactory implements d_2 {
  private final d_2 authInterceptorProvider;

  private final d_2 userAgentInterceptorProvider;

  private final d_2 platformHeaderInterceptorProvider;

  // The three same-typed parameters must stay in the order auth, user-agent, platform-header. A
  // swap compiles but breaks at the casts in get().
  private NetworkModule_ProvideLaunchValidationFastOkHttpClientFactory(
      d_2 authInterceptorProvider,
      d_2 userAgentInterceptorProvider,
      d_2 platformHeaderInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public g0_2 get() {
    return provideLaunchValidationFastOkHttpClient((AuthInterceptor) authInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get(), (PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideLaunchValidationFastOkHttpClientFactory create(
      d_2 authInterceptorProvider,
      d_2 userAgentInterceptorProvider,
      d_2 platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideLaunchValidationFastOkHttpClientFactory(authInterceptorProvider, userAgentInterceptorProvider, platformHeaderInterceptorProvider);
  }

  // Delegates to NetworkModule.INSTANCE, then passes the result through a.a_2.f, for direct
  // callers as well as get().
  public static g0_2 provideLaunchValidationFastOkHttpClient(AuthInterceptor authInterceptor,
      UserAgentInterceptor userAgentInterceptor,
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    g0_2 client = NetworkModule.INSTANCE.provideLaunchValidationFastOkHttpClient(authInterceptor, userAgentInterceptor, platformHeaderInterceptor);
    a.a_2.f(client);
    return client;
  }
}
