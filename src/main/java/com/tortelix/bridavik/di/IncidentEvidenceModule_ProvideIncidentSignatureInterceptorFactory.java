/*
 * Produces the IncidentSignatureInterceptor from the incident credentials and an
 * AnonymousIdProvider through IncidentEvidenceModule, and fails on null; the OkHttp client factory
 * takes this interceptor as one of its inputs.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.id.AnonymousIdProvider;
import com.tortelix.bridavik.incident.IncidentCredentials;
import com.tortelix.bridavik.incident.IncidentSignatureInterceptor;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class IncidentEvidenceModule_ProvideIncidentSignatureInterceptorFactory implements dagger.internal.Factory<IncidentSignatureInterceptor> {
  private final Provider<IncidentCredentials> credentialsProvider;

  /**
   * Despite its name, this field is a Provider wrapping the AnonymousIdProvider. Its get() yields
   * the AnonymousIdProvider object itself, not an id, and that object is what the module receives.
   */
  private final Provider<AnonymousIdProvider> anonymousIdProvider;

  private IncidentEvidenceModule_ProvideIncidentSignatureInterceptorFactory(
      Provider<IncidentCredentials> credentialsProvider,
      Provider<AnonymousIdProvider> anonymousIdProvider) {
    this.credentialsProvider = credentialsProvider;
    this.anonymousIdProvider = anonymousIdProvider;
  }

  @Override
  public IncidentSignatureInterceptor get() {
    // The credentials are resolved before the AnonymousIdProvider, following left-to-right
    // argument order.
    return provideIncidentSignatureInterceptor(credentialsProvider.get(), anonymousIdProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentSignatureInterceptorFactory create(
      Provider<IncidentCredentials> credentialsProvider,
      Provider<AnonymousIdProvider> anonymousIdProvider) {
    return new IncidentEvidenceModule_ProvideIncidentSignatureInterceptorFactory(credentialsProvider, anonymousIdProvider);
  }

  public static IncidentSignatureInterceptor provideIncidentSignatureInterceptor(
      IncidentCredentials credentials, AnonymousIdProvider anonymousIdProvider) {
    IncidentSignatureInterceptor interceptor = IncidentEvidenceModule.INSTANCE.provideIncidentSignatureInterceptor(credentials, anonymousIdProvider);
    // A null interceptor throws NullPointerException before the client factory can receive it.
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
