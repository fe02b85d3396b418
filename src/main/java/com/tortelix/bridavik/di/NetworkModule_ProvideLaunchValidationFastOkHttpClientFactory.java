/*
 * Provides the OkHttpClient used for fast launch validation, built from the same three interceptor
 * types as the AI service client factory: auth, user agent and platform header. get() casts one
 * value from each stored provider and passes them to the static
 * provideLaunchValidationFastOkHttpClient, which builds the client through NetworkModule.INSTANCE.
 * If the module returns null, the caller gets a NullPointerException instead of a client. The
 * factory keeps no instance, so repeated get() calls build the argument list again each time.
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
public final class NetworkModule_ProvideLaunchValidationFastOkHttpClientFactory implements dagger.internal.Factory {
  // These three raw providers are told apart only by position. create must receive them as auth,
  // user agent, platform header, or a cast in get() fails with ClassCastException.
  private final Provider authInterceptorProvider;

  private final Provider userAgentInterceptorProvider;

  private final Provider platformHeaderInterceptorProvider;

  private NetworkModule_ProvideLaunchValidationFastOkHttpClientFactory(
      Provider authInterceptorProvider,
      Provider userAgentInterceptorProvider,
      Provider platformHeaderInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.platformHeaderInterceptorProvider = platformHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the auth provider is called first, then user
    // agent, then platform header. An exception in one skips the rest.
    return provideLaunchValidationFastOkHttpClient((AuthInterceptor) authInterceptorProvider.get(), (UserAgentInterceptor) userAgentInterceptorProvider.get(), (PlatformHeaderInterceptor) platformHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideLaunchValidationFastOkHttpClientFactory create(
      Provider authInterceptorProvider,
      Provider userAgentInterceptorProvider,
      Provider platformHeaderInterceptorProvider) {
    return new NetworkModule_ProvideLaunchValidationFastOkHttpClientFactory(authInterceptorProvider, userAgentInterceptorProvider, platformHeaderInterceptorProvider);
  }

  // Delegates to NetworkModule.INSTANCE, then passes the result through Preconditions.checkNotNullFromProvides, for direct
  // callers as well as get().
  public static OkHttpClient provideLaunchValidationFastOkHttpClient(AuthInterceptor authInterceptor,
      UserAgentInterceptor userAgentInterceptor,
      PlatformHeaderInterceptor platformHeaderInterceptor) {
    OkHttpClient client = NetworkModule.INSTANCE.provideLaunchValidationFastOkHttpClient(authInterceptor, userAgentInterceptor, platformHeaderInterceptor);
    dagger.internal.Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
