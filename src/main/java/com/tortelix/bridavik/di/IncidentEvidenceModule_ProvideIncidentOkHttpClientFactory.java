/*
 * Assembles the OkHttpClient for incident requests by handing a user-agent interceptor and a
 * signature interceptor to IncidentEvidenceModule, and rejects a null client. The signature
 * interceptor's own factory needs the incident credentials, so resolving this client can pull in
 * that chain as well.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.incident.IncidentSignatureInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class IncidentEvidenceModule_ProvideIncidentOkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  /**
   * Both providers stay unresolved until get(), so neither interceptor is built when this factory
   * is created.
   */
  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<IncidentSignatureInterceptor> signatureInterceptorProvider;

  private IncidentEvidenceModule_ProvideIncidentOkHttpClientFactory(
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<IncidentSignatureInterceptor> signatureInterceptorProvider) {
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.signatureInterceptorProvider = signatureInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The user-agent interceptor is resolved first because Java evaluates arguments left to right;
    // the module decides how the two interceptors are added to the client.
    return provideIncidentOkHttpClient(userAgentInterceptorProvider.get(), signatureInterceptorProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentOkHttpClientFactory create(
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<IncidentSignatureInterceptor> signatureInterceptorProvider) {
    return new IncidentEvidenceModule_ProvideIncidentOkHttpClientFactory(userAgentInterceptorProvider, signatureInterceptorProvider);
  }

  public static OkHttpClient provideIncidentOkHttpClient(UserAgentInterceptor userAgentInterceptor,
      IncidentSignatureInterceptor signatureInterceptor) {
    OkHttpClient client = IncidentEvidenceModule.INSTANCE.provideIncidentOkHttpClient(userAgentInterceptor, signatureInterceptor);
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
