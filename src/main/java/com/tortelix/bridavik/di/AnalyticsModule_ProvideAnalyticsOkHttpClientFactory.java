/*
 * Builds the analytics OkHttpClient from a user-agent interceptor and an
 * AnalyticsSignatureInterceptor, handing both to AnalyticsModule.INSTANCE. It is one of two
 * OkHttpClient bindings in this package. The policy client factory reuses the user-agent
 * interceptor but pairs it with a server clock observer instead of the signature interceptor.
 */
package com.tortelix.bridavik.di;

import okhttp3.OkHttpClient;

import com.tortelix.bridavik.analytics.network.AnalyticsSignatureInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsOkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  /**
   * The same interceptor type is injected into the policy client factory, so both clients get
   * their user-agent header from one source.
   */
  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  /**
   * This signature interceptor is used only by this client and not by the policy client.
   */
  private final Provider<AnalyticsSignatureInterceptor> signatureInterceptorProvider;

  private AnalyticsModule_ProvideAnalyticsOkHttpClientFactory(
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<AnalyticsSignatureInterceptor> signatureInterceptorProvider) {
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.signatureInterceptorProvider = signatureInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The user-agent interceptor is resolved before the signature interceptor, but the order they
    // run in on requests is set by the module method when it builds the client.
    return provideAnalyticsOkHttpClient(userAgentInterceptorProvider.get(), signatureInterceptorProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsOkHttpClientFactory create(
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<AnalyticsSignatureInterceptor> signatureInterceptorProvider) {
    return new AnalyticsModule_ProvideAnalyticsOkHttpClientFactory(userAgentInterceptorProvider, signatureInterceptorProvider);
  }

  public static OkHttpClient provideAnalyticsOkHttpClient(UserAgentInterceptor userAgentInterceptor,
      AnalyticsSignatureInterceptor signatureInterceptor) {
    OkHttpClient client = AnalyticsModule.INSTANCE.provideAnalyticsOkHttpClient(userAgentInterceptor, signatureInterceptor);
    // Throws if the module returns no client, so a null client cannot reach the code that uses it.
    dagger.internal.Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
