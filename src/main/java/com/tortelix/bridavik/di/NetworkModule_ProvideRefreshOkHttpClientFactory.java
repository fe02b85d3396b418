/*
 * Provides the OkHttpClient for the refresh path from a UserAgentInterceptor and a
 * PlatformHeaderInterceptor, with no AuthInterceptor among its inputs. get() casts one value from
 * each provider and forwards both to the static provideRefreshOkHttpClient, where
 * NetworkModule.INSTANCE builds the client. No client is stored, so every get() call asks both
 * providers and the module again.
 */
package com.tortelix.bridavik.di;

import okhttp3.OkHttpClient;

import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideRefreshOkHttpClientFactory implements dagger.internal.Factory {
  // This field is untyped. Only the cast in get() fixes that this provider must supply a
  // UserAgentInterceptor.
  private final Provider userAgentInterceptorProvider;

  private final Provider platformHeaderInterceptorProvider;

  // Both parameters have type Provider, so user-agent must stay first; a swap fails at the casts in
  // get().
  private NetworkModule_ProvideRefreshOkHttpClientFactory(
      Provider userAgentInterceptorProvider,
      Provider platformHeaderInterceptorProvider) {
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the user-agent provider is called before the
    // platform-header provider. If the first throws, the second is skipped.
    return provideRefreshOkHttpClient((UserAgentInterceptor) userAgentInterceptorProvider.get(), (PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideRefreshOkHttpClientFactory create(
      Provider userAgentInterceptorProvider,
      Provider platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideRefreshOkHttpClientFactory(userAgentInterceptorProvider, platformHeaderInterceptorProvider);
  }

  public static OkHttpClient provideRefreshOkHttpClient(
      UserAgentInterceptor userAgentInterceptor,
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    // Built by NetworkModule.INSTANCE and checked through Preconditions.checkNotNullFromProvides, whether reached directly or
    // through get().
    OkHttpClient client = NetworkModule.INSTANCE.provideRefreshOkHttpClient(userAgentInterceptor, platformHeaderInterceptor);
    dagger.internal.Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
