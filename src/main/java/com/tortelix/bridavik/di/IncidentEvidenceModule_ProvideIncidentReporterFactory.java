/*
 * Builds the IncidentEvidenceReporter from credentials, the evidence outbox and a work scheduler
 * through IncidentEvidenceModule, and rejects null. It takes the same outbox type as the uploader
 * factory and is the only factory here that takes the IncidentWorkScheduler.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.incident.IncidentCredentials;
import com.tortelix.bridavik.incident.IncidentEvidenceOutbox;
import com.tortelix.bridavik.incident.IncidentEvidenceReporter;
import com.tortelix.bridavik.incident.IncidentWorkScheduler;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class IncidentEvidenceModule_ProvideIncidentReporterFactory implements dagger.internal.Factory<IncidentEvidenceReporter> {
  /**
   * One provider is held per dependency, and none of them is resolved until get() runs.
   */
  private final Provider<IncidentCredentials> credentialsProvider;

  private final Provider<IncidentEvidenceOutbox> outboxProvider;

  private final Provider<IncidentWorkScheduler> schedulerProvider;

  private IncidentEvidenceModule_ProvideIncidentReporterFactory(
      Provider<IncidentCredentials> credentialsProvider,
      Provider<IncidentEvidenceOutbox> outboxProvider,
      Provider<IncidentWorkScheduler> schedulerProvider) {
    this.credentialsProvider = credentialsProvider;
    this.outboxProvider = outboxProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public IncidentEvidenceReporter get() {
    // The order is credentials, then outbox, then scheduler, following Java's left-to-right
    // argument evaluation; a failure in an earlier one stops the later ones from being requested.
    return provideIncidentReporter(credentialsProvider.get(), outboxProvider.get(), schedulerProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentReporterFactory create(
      Provider<IncidentCredentials> credentialsProvider,
      Provider<IncidentEvidenceOutbox> outboxProvider,
      Provider<IncidentWorkScheduler> schedulerProvider) {
    return new IncidentEvidenceModule_ProvideIncidentReporterFactory(credentialsProvider, outboxProvider, schedulerProvider);
  }

  public static IncidentEvidenceReporter provideIncidentReporter(IncidentCredentials credentials,
      IncidentEvidenceOutbox outbox, IncidentWorkScheduler scheduler) {
    IncidentEvidenceReporter reporter = IncidentEvidenceModule.INSTANCE.provideIncidentReporter(credentials, outbox, scheduler);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(reporter);
    return reporter;
  }
}
