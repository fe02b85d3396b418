/*
 * Provides the OkHttpClient for protected media from a single PlatformHeaderInterceptor; it takes
 * neither an AuthInterceptor nor a UserAgentInterceptor. get() casts the one provider's value and
 * calls the static provideProtectedMediaOkHttpClient. That method asks NetworkModule.INSTANCE for
 * the client and throws NullPointerException if it returns null.
 */
package com.tortelix.bridavik.di;

import okhttp3.OkHttpClient;

import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideProtectedMediaOkHttpClientFactory implements dagger.internal.Factory {
  private final Provider platformHeaderInterceptorProvider;

  private NetworkModule_ProvideProtectedMediaOkHttpClientFactory(
      Provider platformHeaderInterceptorProvider) {
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Throws ClassCastException if the provider yields something other than a
    // PlatformHeaderInterceptor. Nothing is cached, so each call builds through the module again.
    return provideProtectedMediaOkHttpClient((PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideProtectedMediaOkHttpClientFactory create(
      Provider platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideProtectedMediaOkHttpClientFactory(platformHeaderInterceptorProvider);
  }

  // Lets the graph build the client directly from an interceptor it already has. The null check
  // applies on this path too.
  public static OkHttpClient provideProtectedMediaOkHttpClient(
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    OkHttpClient client = NetworkModule.INSTANCE.provideProtectedMediaOkHttpClient(platformHeaderInterceptor);
    dagger.internal.Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
