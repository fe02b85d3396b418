/*
 * Provides the OkHttpClient built from four interceptors: auth, response, user agent and platform
 * header. It is the only client factory here that takes a ResponseInterceptor. get() reads each
 * stored provider once, casts the value and forwards all four to the static provideOkHttpClient.
 * That method has NetworkModule.INSTANCE build the client and throws NullPointerException if the
 * result is null. Nothing is cached, so each get() call repeats all four provider calls and the
 * module call.
 */
package com.tortelix.bridavik.di;

import okhttp3.OkHttpClient;

import com.tortelix.bridavik.network.interceptors.AuthInterceptor;
import com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor;
import com.tortelix.bridavik.network.interceptors.ResponseInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideOkHttpClientFactory implements dagger.internal.Factory {
  // These four raw providers are told apart only by position. create must receive auth, response,
  // user agent, platform header in that order, or a cast in get() throws ClassCastException.
  private final Provider authInterceptorProvider;

  private final Provider responseInterceptorProvider;

  private final Provider userAgentInterceptorProvider;

  private final Provider platformHeaderInterceptorProvider;

  private NetworkModule_ProvideOkHttpClientFactory(
      Provider authInterceptorProvider,
      Provider responseInterceptorProvider,
      Provider userAgentInterceptorProvider,
      Provider platformHeaderInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments run left to right, so the auth provider is called first and the platform-header
    // provider last. An exception anywhere stops the rest.
    return provideOkHttpClient((AuthInterceptor) authInterceptorProvider.get(), (ResponseInterceptor) responseInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get(), (PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  // Static factory method that keeps the constructor private. It only stores the providers, so
  // none of them is called until get().
  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider authInterceptorProvider,
      Provider responseInterceptorProvider,
      Provider userAgentInterceptorProvider,
      Provider platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(authInterceptorProvider, responseInterceptorProvider, userAgentInterceptorProvider, platformHeaderInterceptorProvider);
  }

  // Public so the graph can build the client without a factory. The result passes through Preconditions.checkNotNullFromProvides
  // either way.
  public static OkHttpClient provideOkHttpClient(AuthInterceptor authInterceptor,
      ResponseInterceptor responseInterceptor, UserAgentInterceptor userAgentInterceptor,
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    OkHttpClient client = NetworkModule.INSTANCE.provideOkHttpClient(authInterceptor, responseInterceptor, userAgentInterceptor, platformHeaderInterceptor);
    dagger.internal.Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
