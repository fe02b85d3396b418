package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.incident.IncidentCredentials;
import com.tortelix.bridavik.incident.IncidentEvidenceOutbox;
import com.tortelix.bridavik.incident.IncidentEvidenceUploader;
import com.tortelix.bridavik.incident.IncidentWorkScheduler;

import md.d_2;

/**
 * Builds the IncidentWorkScheduler from four providers. Every get() asks all four again and keeps
 * no instance, so any sharing is up to the providers or the module.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IncidentEvidenceModule_ProvideIncidentWorkSchedulerFactory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 credentialsProvider;

  private final d_2 outboxProvider;

  private final d_2 uploaderProvider;

  // All four parameters have the same type d_2, so a swapped order still compiles and then fails
  // with ClassCastException at the matching cast in get().
  private IncidentEvidenceModule_ProvideIncidentWorkSchedulerFactory(
      d_2 contextProvider, d_2 credentialsProvider,
      d_2 outboxProvider,
      d_2 uploaderProvider) {
    this.contextProvider = contextProvider;
    this.credentialsProvider = credentialsProvider;
    this.outboxProvider = outboxProvider;
    this.uploaderProvider = uploaderProvider;
  }

  @Override
  public IncidentWorkScheduler get() {
    // The providers are resolved left to right, in the order the module method takes its
    // arguments.
    return provideIncidentWorkScheduler((Context) contextProvider.get(), (IncidentCredentials) credentialsProvider.get(), (IncidentEvidenceOutbox) outboxProvider.get(), (IncidentEvidenceUploader) uploaderProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentWorkSchedulerFactory create(
      d_2 contextProvider, d_2 credentialsProvider,
      d_2 outboxProvider,
      d_2 uploaderProvider) {
    return new IncidentEvidenceModule_ProvideIncidentWorkSchedulerFactory(contextProvider, credentialsProvider, outboxProvider, uploaderProvider);
  }

  public static IncidentWorkScheduler provideIncidentWorkScheduler(Context context,
      IncidentCredentials credentials, IncidentEvidenceOutbox outbox,
      IncidentEvidenceUploader uploader) {
    IncidentWorkScheduler scheduler = IncidentEvidenceModule.INSTANCE.provideIncidentWorkScheduler(context, credentials, outbox, uploader);
    // Placed in the static method, so callers that skip get() still pass through a.a_2.f.
    a.a_2.f(scheduler);
    return scheduler;
  }
}
