/*
 * Builds an IncidentWorkScheduler for the dependency graph from a Context, IncidentCredentials, an
 * IncidentEvidenceOutbox and an IncidentEvidenceUploader. create stores four providers without
 * calling them. Each get() asks every provider for one value, casts it and passes the four values
 * to the static provideIncidentWorkScheduler. That method delegates to
 * IncidentEvidenceModule.INSTANCE and throws NullPointerException if the module returns null.
 * Nothing is cached here, so two get() calls query the providers twice and call the module method
 * twice.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.incident.IncidentCredentials;
import com.tortelix.bridavik.incident.IncidentEvidenceOutbox;
import com.tortelix.bridavik.incident.IncidentEvidenceUploader;
import com.tortelix.bridavik.incident.IncidentWorkScheduler;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IncidentEvidenceModule_ProvideIncidentWorkSchedulerFactory implements dagger.internal.Factory {
  // The four raw Provider fields carry no element type. Each gets one only through its cast in
  // get(), in the fixed order context, credentials, outbox, uploader.
  private final Provider contextProvider;

  private final Provider credentialsProvider;

  private final Provider outboxProvider;

  private final Provider uploaderProvider;

  // All four parameters have the same type Provider, so a swapped order still compiles and then fails
  // with ClassCastException at the matching cast in get().
  private IncidentEvidenceModule_ProvideIncidentWorkSchedulerFactory(
      Provider contextProvider, Provider credentialsProvider,
      Provider outboxProvider,
      Provider uploaderProvider) {
    this.contextProvider = contextProvider;
    this.credentialsProvider = credentialsProvider;
    this.outboxProvider = outboxProvider;
    this.uploaderProvider = uploaderProvider;
  }

  @Override
  public IncidentWorkScheduler get() {
    // Java evaluates these arguments left to right, so the context provider is asked first. An
    // exception from any provider or cast stops the call before the module method runs.
    return provideIncidentWorkScheduler((Context) contextProvider.get(), (IncidentCredentials) credentialsProvider.get(), (IncidentEvidenceOutbox) outboxProvider.get(), (IncidentEvidenceUploader) uploaderProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentWorkSchedulerFactory create(
      Provider contextProvider, Provider credentialsProvider,
      Provider outboxProvider,
      Provider uploaderProvider) {
    return new IncidentEvidenceModule_ProvideIncidentWorkSchedulerFactory(contextProvider, credentialsProvider, outboxProvider, uploaderProvider);
  }

  public static IncidentWorkScheduler provideIncidentWorkScheduler(Context context,
      IncidentCredentials credentials, IncidentEvidenceOutbox outbox,
      IncidentEvidenceUploader uploader) {
    IncidentWorkScheduler scheduler = IncidentEvidenceModule.INSTANCE.provideIncidentWorkScheduler(context, credentials, outbox, uploader);
    // Placed in the static method, so callers that skip get() still pass through Preconditions.checkNotNullFromProvides.
    dagger.internal.Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }
}
