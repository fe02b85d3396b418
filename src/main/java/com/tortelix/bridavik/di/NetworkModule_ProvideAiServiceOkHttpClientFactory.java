/*
 * Supplies the OkHttpClient used for the AI service. create stores providers for an
 * AuthInterceptor, a UserAgentInterceptor and a PlatformHeaderInterceptor. get() reads one value
 * from each, casts it and forwards the three to the static provideAiServiceOkHttpClient, which
 * builds the client through NetworkModule.INSTANCE. A null client ends in a NullPointerException
 * from the dagger check rather than reaching the caller. No client is kept in a field, so each
 * get() repeats the provider calls and the module call.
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
public final class NetworkModule_ProvideAiServiceOkHttpClientFactory implements dagger.internal.Factory {
  // These providers are raw and untyped. The order passed to create must be auth, user agent,
  // platform header, or the matching cast in get() throws ClassCastException.
  private final Provider authInterceptorProvider;

  private final Provider userAgentInterceptorProvider;

  private final Provider platformHeaderInterceptorProvider;

  private NetworkModule_ProvideAiServiceOkHttpClientFactory(
      Provider authInterceptorProvider,
      Provider userAgentInterceptorProvider,
      Provider platformHeaderInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the auth provider runs first. If it throws, the
    // user-agent and platform-header providers are never called.
    return provideAiServiceOkHttpClient((AuthInterceptor) authInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get(), (PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAiServiceOkHttpClientFactory create(
      Provider authInterceptorProvider,
      Provider userAgentInterceptorProvider,
      Provider platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideAiServiceOkHttpClientFactory(authInterceptorProvider, userAgentInterceptorProvider, platformHeaderInterceptorProvider);
  }

  // Public and static so the graph can call it without a factory instance. It returns what
  // NetworkModule.INSTANCE builds, after Preconditions.checkNotNullFromProvides.
  public static OkHttpClient provideAiServiceOkHttpClient(AuthInterceptor authInterceptor,
      UserAgentInterceptor userAgentInterceptor,
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    OkHttpClient client = NetworkModule.INSTANCE.provideAiServiceOkHttpClient(authInterceptor, userAgentInterceptor, platformHeaderInterceptor);
    dagger.internal.Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
