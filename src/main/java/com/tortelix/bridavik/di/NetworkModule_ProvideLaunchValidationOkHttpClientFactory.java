/*
 * Provides the OkHttpClient for launch validation from an AuthInterceptor, a UserAgentInterceptor
 * and a PlatformHeaderInterceptor. Each get() call reads every stored provider once, casts the
 * values and forwards them to the static provideLaunchValidationOkHttpClient, which has
 * NetworkModule.INSTANCE build the client. A null result becomes a NullPointerException. No client
 * is stored here, so how often a new client is made depends on NetworkModule.INSTANCE and on how
 * often get() is called.
 */
package com.tortelix.bridavik.di;

import okhttp3.OkHttpClient;

import com.tortelix.bridavik.network.interceptors.AuthInterceptor;
import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLaunchValidationOkHttpClientFactory implements dagger.internal.Factory {
  // These untyped providers are matched only by position. Pass them to create as auth, user agent,
  // platform header: a swap still compiles and fails only at the casts in get().
  private final Provider authInterceptorProvider;

  private final Provider userAgentInterceptorProvider;

  private final Provider platformHeaderInterceptorProvider;

  private NetworkModule_ProvideLaunchValidationOkHttpClientFactory(
      Provider authInterceptorProvider,
      Provider userAgentInterceptorProvider,
      Provider platformHeaderInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Left-to-right evaluation means the auth provider runs first, and a failure there leaves the
    // other two providers uncalled.
    return provideLaunchValidationOkHttpClient((AuthInterceptor) authInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get(), (PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideLaunchValidationOkHttpClientFactory create(
      Provider authInterceptorProvider,
      Provider userAgentInterceptorProvider,
      Provider platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideLaunchValidationOkHttpClientFactory(authInterceptorProvider, userAgentInterceptorProvider, platformHeaderInterceptorProvider);
  }

  // Static entry point that skips the providers. Its result still goes through Preconditions.checkNotNullFromProvides before it
  // is returned.
  public static OkHttpClient provideLaunchValidationOkHttpClient(AuthInterceptor authInterceptor,
      UserAgentInterceptor userAgentInterceptor,
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    OkHttpClient client = NetworkModule.INSTANCE.provideLaunchValidationOkHttpClient(authInterceptor, userAgentInterceptor, platformHeaderInterceptor);
    dagger.internal.Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
