/*
 * Builds the IncidentEvidenceDatabase from an Android Context through IncidentEvidenceModule and
 * throws if the module returns null; the outbox factory takes this type as its input.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.incident.IncidentEvidenceDatabase;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class IncidentEvidenceModule_ProvideIncidentDatabaseFactory implements dagger.internal.Factory<IncidentEvidenceDatabase> {
  private final Provider<Context> contextProvider;

  private IncidentEvidenceModule_ProvideIncidentDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IncidentEvidenceDatabase get() {
    // The Context is looked up only when the database is requested. No instance is kept here, so
    // reuse depends on the component's scoping.
    return provideIncidentDatabase(contextProvider.get());
  }

  public static IncidentEvidenceModule_ProvideIncidentDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new IncidentEvidenceModule_ProvideIncidentDatabaseFactory(contextProvider);
  }

  public static IncidentEvidenceDatabase provideIncidentDatabase(Context context) {
    IncidentEvidenceDatabase database = IncidentEvidenceModule.INSTANCE.provideIncidentDatabase(context);
    // A null result becomes a NullPointerException at injection time.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
