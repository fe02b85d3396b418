package com.tortelix.bridavik.di;

import com.tortelix.bridavik.incident.IncidentBatchTransport;
import com.tortelix.bridavik.incident.IncidentCredentials;
import com.tortelix.bridavik.incident.IncidentEvidenceOutbox;
import com.tortelix.bridavik.incident.IncidentEvidenceUploader;

import provider.Provider2;

import util.FlowStateKt;

/**
 * Assembles IncidentEvidenceUploader from credentials, the outbox and the batch transport.
 */
public final class IncidentEvidenceModule_ProvideIncidentUploaderFactory implements Provider2<IncidentEvidenceUploader> {
  private final Provider2<IncidentCredentials> credentialsProvider;

  private final Provider2<IncidentEvidenceOutbox> outboxProvider;

  private final Provider2<IncidentBatchTransport> transportProvider;

  private IncidentEvidenceModule_ProvideIncidentUploaderFactory(
      Provider2<IncidentCredentials> credentialsProvider,
      Provider2<IncidentEvidenceOutbox> outboxProvider,
      Provider2<IncidentBatchTransport> transportProvider) {
    this.credentialsProvider = credentialsProvider;
    this.outboxProvider = outboxProvider;
    this.transportProvider = transportProvider;
  }

  @Override
  public IncidentEvidenceUploader get() {
    // Dependencies are resolved in argument order on every call. The uploader and the reporter
    // both take the outbox, so whether they use the same outbox depends on how the outbox provider
    // is scoped.
    return provideIncidentUploader(credentialsProvider.get(), outboxProvider.get(), transportProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentUploaderFactory create(
      Provider2<IncidentCredentials> credentialsProvider,
      Provider2<IncidentEvidenceOutbox> outboxProvider,
      Provider2<IncidentBatchTransport> transportProvider) {
    return new IncidentEvidenceModule_ProvideIncidentUploaderFactory(credentialsProvider, outboxProvider, transportProvider);
  }

  public static IncidentEvidenceUploader provideIncidentUploader(IncidentCredentials credentials,
      IncidentEvidenceOutbox outbox, IncidentBatchTransport transport) {
    IncidentEvidenceUploader uploader = IncidentEvidenceModule.INSTANCE.provideIncidentUploader(credentials, outbox, transport);
    FlowStateKt.checkNotNull(uploader);
    return uploader;
  }
}
