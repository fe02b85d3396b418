package com.tortelix.bridavik.di;

import app.runtime.g0_2;

import com.tortelix.bridavik.network.interceptors.AuthInterceptor;
import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor;
import com.tortelix.bridavik.network.interceptors.ResponseInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import md.d_2;

/**
 * General client and the only one here that also takes a ResponseInterceptor. All four providers
 * are resolved anew on each get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideOkHttpClientFactory implements d_2 {
  private final d_2 authInterceptorProvider;

  private final d_2 responseInterceptorProvider;

  private final d_2 userAgentInterceptorProvider;

  private final d_2 platformHeaderInterceptorProvider;

  // Four same-typed parameters in the order auth, response, user-agent, platform-header. create
  // and get() both depend on that order, and a swap compiles but throws ClassCastException.
  private NetworkModule_ProvideOkHttpClientFactory(
      d_2 authInterceptorProvider,
      d_2 responseInterceptorProvider,
      d_2 userAgentInterceptorProvider,
      d_2 platformHeaderInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public g0_2 get() {
    return provideOkHttpClient((AuthInterceptor) authInterceptorProvider.get(), (ResponseInterceptor) responseInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get(), (PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      d_2 authInterceptorProvider,
      d_2 responseInterceptorProvider,
      d_2 userAgentInterceptorProvider,
      d_2 platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(authInterceptorProvider, responseInterceptorProvider, userAgentInterceptorProvider, platformHeaderInterceptorProvider);
  }

  // Public so the graph can build the client without a factory. The result passes through a.a_2.f
  // either way.
  public static g0_2 provideOkHttpClient(AuthInterceptor authInterceptor,
      ResponseInterceptor responseInterceptor, UserAgentInterceptor userAgentInterceptor,
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    g0_2 client = NetworkModule.INSTANCE.provideOkHttpClient(authInterceptor, responseInterceptor, userAgentInterceptor, platformHeaderInterceptor);
    a.a_2.f(client);
    return client;
  }
}
