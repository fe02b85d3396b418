package com.tortelix.bridavik.di;

import com.tortelix.bridavik.incident.IncidentEvidenceDatabase;
import com.tortelix.bridavik.incident.IncidentEvidenceOutbox;
import com.google.gson.Gson;

import provider.Provider2;

import util.FlowStateKt;

/**
 * Supplies IncidentEvidenceOutbox backed by IncidentEvidenceDatabase, with Gson passed to the
 * module alongside it.
 */
public final class IncidentEvidenceModule_ProvideIncidentOutboxFactory implements Provider2<IncidentEvidenceOutbox> {
  private final Provider2<IncidentEvidenceDatabase> databaseProvider;

  private final Provider2<Gson> gsonProvider;

  private IncidentEvidenceModule_ProvideIncidentOutboxFactory(
      Provider2<IncidentEvidenceDatabase> databaseProvider, Provider2<Gson> gsonProvider) {
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IncidentEvidenceOutbox get() {
    // The database is resolved before Gson. The outbox is only as shared as the database provider
    // makes it; an unscoped database provider would give each outbox its own database object.
    return provideIncidentOutbox(databaseProvider.get(), gsonProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentOutboxFactory create(
      Provider2<IncidentEvidenceDatabase> databaseProvider, Provider2<Gson> gsonProvider) {
    return new IncidentEvidenceModule_ProvideIncidentOutboxFactory(databaseProvider, gsonProvider);
  }

  public static IncidentEvidenceOutbox provideIncidentOutbox(IncidentEvidenceDatabase database,
      Gson gson) {
    IncidentEvidenceOutbox outbox = IncidentEvidenceModule.INSTANCE.provideIncidentOutbox(database, gson);
    FlowStateKt.checkNotNull(outbox);
    return outbox;
  }
}
