package com.tortelix.bridavik.di;

import com.tortelix.bridavik.incident.IncidentSignatureInterceptor;
import com.tortelix.bridavik.network.interceptors.UserAgentInterceptor;

import okhttp3.OkHttpClient;

import provider.Provider2;

import util.FlowStateKt;

/**
 * Builds the OkHttpClient for incident traffic from a user-agent interceptor and a signature
 * interceptor. How they are ordered on the client is decided in IncidentEvidenceModule.
 */
public final class IncidentEvidenceModule_ProvideIncidentOkHttpClientFactory implements Provider2<OkHttpClient> {
  private final Provider2<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider2<IncidentSignatureInterceptor> signatureInterceptorProvider;

  private IncidentEvidenceModule_ProvideIncidentOkHttpClientFactory(
      Provider2<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider2<IncidentSignatureInterceptor> signatureInterceptorProvider) {
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.signatureInterceptorProvider = signatureInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both interceptors are fetched on every call, user agent first, and the module is asked again
    // each time unless this factory sits behind a scoped provider.
    return provideIncidentOkHttpClient(userAgentInterceptorProvider.get(), signatureInterceptorProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentOkHttpClientFactory create(
      Provider2<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider2<IncidentSignatureInterceptor> signatureInterceptorProvider) {
    return new IncidentEvidenceModule_ProvideIncidentOkHttpClientFactory(userAgentInterceptorProvider, signatureInterceptorProvider);
  }

  public static OkHttpClient provideIncidentOkHttpClient(UserAgentInterceptor userAgentInterceptor,
      IncidentSignatureInterceptor signatureInterceptor) {
    OkHttpClient client = IncidentEvidenceModule.INSTANCE.provideIncidentOkHttpClient(userAgentInterceptor, signatureInterceptor);
    FlowStateKt.checkNotNull(client);
    return client;
  }
}
