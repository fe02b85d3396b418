package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.incident.IncidentEvidenceDatabase;

import provider.Provider2;

import util.FlowStateKt;

/**
 * Supplies IncidentEvidenceDatabase from a Context through IncidentEvidenceModule.
 */
public final class IncidentEvidenceModule_ProvideIncidentDatabaseFactory implements Provider2<IncidentEvidenceDatabase> {
  private final Provider2<Context> contextProvider;

  private IncidentEvidenceModule_ProvideIncidentDatabaseFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IncidentEvidenceDatabase get() {
    // The Context is resolved and the module called on every get(). Keeping one open database
    // depends on scoping outside this class.
    return provideIncidentDatabase(contextProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentDatabaseFactory create(
      Provider2<Context> contextProvider) {
    return new IncidentEvidenceModule_ProvideIncidentDatabaseFactory(contextProvider);
  }

  public static IncidentEvidenceDatabase provideIncidentDatabase(Context context) {
    IncidentEvidenceDatabase database = IncidentEvidenceModule.INSTANCE.provideIncidentDatabase(context);
    FlowStateKt.checkNotNull(database);
    return database;
  }
}
