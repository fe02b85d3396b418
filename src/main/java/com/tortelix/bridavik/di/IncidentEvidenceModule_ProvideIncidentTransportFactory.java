package com.tortelix.bridavik.di;

import com.tortelix.bridavik.incident.IncidentBatchTransport;
import com.tortelix.bridavik.incident.IncidentEvidenceApi;

import provider.Provider2;

import util.FlowStateKt;

/**
 * Wraps IncidentEvidenceApi into an IncidentBatchTransport via IncidentEvidenceModule.
 */
public final class IncidentEvidenceModule_ProvideIncidentTransportFactory implements Provider2<IncidentBatchTransport> {
  private final Provider2<IncidentEvidenceApi> apiProvider;

  private IncidentEvidenceModule_ProvideIncidentTransportFactory(
      Provider2<IncidentEvidenceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public IncidentBatchTransport get() {
    // The API is looked up on each call, which can in turn rebuild the client and Gson if their
    // providers are unscoped.
    return provideIncidentTransport(apiProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentTransportFactory create(
      Provider2<IncidentEvidenceApi> apiProvider) {
    return new IncidentEvidenceModule_ProvideIncidentTransportFactory(apiProvider);
  }

  public static IncidentBatchTransport provideIncidentTransport(IncidentEvidenceApi api) {
    IncidentBatchTransport transport = IncidentEvidenceModule.INSTANCE.provideIncidentTransport(api);
    FlowStateKt.checkNotNull(transport);
    return transport;
  }
}
