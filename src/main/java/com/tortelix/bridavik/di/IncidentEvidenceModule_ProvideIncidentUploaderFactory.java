/*
 * Builds the IncidentEvidenceUploader from credentials, the evidence outbox and a batch transport
 * through IncidentEvidenceModule, and rejects null. It sits at the end of the network chain here:
 * the transport factory needs the API, and the API factory needs the incident OkHttp client.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.incident.IncidentBatchTransport;
import com.tortelix.bridavik.incident.IncidentCredentials;
import com.tortelix.bridavik.incident.IncidentEvidenceOutbox;
import com.tortelix.bridavik.incident.IncidentEvidenceUploader;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class IncidentEvidenceModule_ProvideIncidentUploaderFactory implements dagger.internal.Factory<IncidentEvidenceUploader> {
  /**
   * Kept unresolved until get(), so constructing this factory triggers no lookup of any of its
   * dependencies.
   */
  private final Provider<IncidentCredentials> credentialsProvider;

  private final Provider<IncidentEvidenceOutbox> outboxProvider;

  private final Provider<IncidentBatchTransport> transportProvider;

  private IncidentEvidenceModule_ProvideIncidentUploaderFactory(
      Provider<IncidentCredentials> credentialsProvider,
      Provider<IncidentEvidenceOutbox> outboxProvider,
      Provider<IncidentBatchTransport> transportProvider) {
    this.credentialsProvider = credentialsProvider;
    this.outboxProvider = outboxProvider;
    this.transportProvider = transportProvider;
  }

  @Override
  public IncidentEvidenceUploader get() {
    // Credentials, outbox and transport are requested in that order; an exception from an earlier
    // provider means the later ones are never asked.
    return provideIncidentUploader(credentialsProvider.get(), outboxProvider.get(), transportProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentUploaderFactory create(
      Provider<IncidentCredentials> credentialsProvider,
      Provider<IncidentEvidenceOutbox> outboxProvider,
      Provider<IncidentBatchTransport> transportProvider) {
    return new IncidentEvidenceModule_ProvideIncidentUploaderFactory(credentialsProvider, outboxProvider, transportProvider);
  }

  public static IncidentEvidenceUploader provideIncidentUploader(IncidentCredentials credentials,
      IncidentEvidenceOutbox outbox, IncidentBatchTransport transport) {
    IncidentEvidenceUploader uploader = IncidentEvidenceModule.INSTANCE.provideIncidentUploader(credentials, outbox, transport);
    // Throws NullPointerException if the module returns null, so consumers never receive a null
    // uploader.
    Preconditions.checkNotNullFromProvides(uploader);
    return uploader;
  }
}
