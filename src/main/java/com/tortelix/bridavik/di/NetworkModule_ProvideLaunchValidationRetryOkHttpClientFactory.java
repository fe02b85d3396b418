/*
 * Provides the OkHttpClient for launch-validation retries, taking an AuthInterceptor, a
 * UserAgentInterceptor and a PlatformHeaderInterceptor from three stored providers. get() casts
 * one value from each and forwards them to the static provideLaunchValidationRetryOkHttpClient,
 * where NetworkModule.INSTANCE builds the client. A null client ends in a NullPointerException,
 * never in a null return. The factory holds only the providers, so each get() repeats the provider
 * calls and the module call.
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
public final class NetworkModule_ProvideLaunchValidationRetryOkHttpClientFactory implements dagger.internal.Factory {
  // These raw Provider fields are distinguished only by order. create must get auth, user agent
  // and platform header in that sequence, or get() throws ClassCastException.
  private final Provider authInterceptorProvider;

  private final Provider userAgentInterceptorProvider;

  private final Provider platformHeaderInterceptorProvider;

  private NetworkModule_ProvideLaunchValidationRetryOkHttpClientFactory(
      Provider authInterceptorProvider,
      Provider userAgentInterceptorProvider,
      Provider platformHeaderInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the auth provider is asked first. If it or its
    // cast throws, the remaining providers are skipped.
    return provideLaunchValidationRetryOkHttpClient((AuthInterceptor) authInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get(), (PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideLaunchValidationRetryOkHttpClientFactory create(
      Provider authInterceptorProvider,
      Provider userAgentInterceptorProvider,
      Provider platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideLaunchValidationRetryOkHttpClientFactory(authInterceptorProvider, userAgentInterceptorProvider, platformHeaderInterceptorProvider);
  }

  // Reached directly or through get(). Either way the client passes through Preconditions.checkNotNullFromProvides before it is
  // returned.
  public static OkHttpClient provideLaunchValidationRetryOkHttpClient(
      AuthInterceptor authInterceptor, UserAgentInterceptor userAgentInterceptor,
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    OkHttpClient client = NetworkModule.INSTANCE.provideLaunchValidationRetryOkHttpClient(authInterceptor, userAgentInterceptor, platformHeaderInterceptor);
    dagger.internal.Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
