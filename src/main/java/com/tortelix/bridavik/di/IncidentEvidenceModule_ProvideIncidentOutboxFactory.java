/*
 * Creates the IncidentEvidenceOutbox from the incident database and a Gson through
 * IncidentEvidenceModule, and fails on null. The reporter factory and the uploader factory both
 * take this outbox type as an input.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.incident.IncidentEvidenceDatabase;
import com.tortelix.bridavik.incident.IncidentEvidenceOutbox;
import com.google.gson.Gson;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class IncidentEvidenceModule_ProvideIncidentOutboxFactory implements dagger.internal.Factory<IncidentEvidenceOutbox> {
  private final Provider<IncidentEvidenceDatabase> databaseProvider;

  private final Provider<Gson> gsonProvider;

  private IncidentEvidenceModule_ProvideIncidentOutboxFactory(
      Provider<IncidentEvidenceDatabase> databaseProvider, Provider<Gson> gsonProvider) {
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IncidentEvidenceOutbox get() {
    // The database is resolved before Gson. Each call asks the module again, since no outbox is
    // cached here.
    return provideIncidentOutbox(databaseProvider.get(), gsonProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentOutboxFactory create(
      Provider<IncidentEvidenceDatabase> databaseProvider, Provider<Gson> gsonProvider) {
    return new IncidentEvidenceModule_ProvideIncidentOutboxFactory(databaseProvider, gsonProvider);
  }

  public static IncidentEvidenceOutbox provideIncidentOutbox(IncidentEvidenceDatabase database,
      Gson gson) {
    IncidentEvidenceOutbox outbox = IncidentEvidenceModule.INSTANCE.provideIncidentOutbox(database, gson);
    // A null outbox throws NullPointerException here, so neither the reporter nor the uploader can
    // be built around a missing outbox.
    Preconditions.checkNotNullFromProvides(outbox);
    return outbox;
  }
}
