/*
 * Obtains an IncidentBatchTransport by handing the IncidentEvidenceApi to IncidentEvidenceModule,
 * and rejects null. Its input matches the API factory's output type, and its output feeds the
 * uploader factory.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.incident.IncidentBatchTransport;
import com.tortelix.bridavik.incident.IncidentEvidenceApi;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class IncidentEvidenceModule_ProvideIncidentTransportFactory implements dagger.internal.Factory<IncidentBatchTransport> {
  private final Provider<IncidentEvidenceApi> apiProvider;

  private IncidentEvidenceModule_ProvideIncidentTransportFactory(
      Provider<IncidentEvidenceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public IncidentBatchTransport get() {
    // The API is resolved only when a transport is requested, and nothing is cached between calls.
    return provideIncidentTransport(apiProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentTransportFactory create(
      Provider<IncidentEvidenceApi> apiProvider) {
    return new IncidentEvidenceModule_ProvideIncidentTransportFactory(apiProvider);
  }

  public static IncidentBatchTransport provideIncidentTransport(IncidentEvidenceApi api) {
    IncidentBatchTransport transport = IncidentEvidenceModule.INSTANCE.provideIncidentTransport(api);
    // A null from the module throws NullPointerException.
    Preconditions.checkNotNullFromProvides(transport);
    return transport;
  }
}
