package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.database.BridavikDatabase;

import md.d_2;

/**
 * Builds the BridavikDatabase from the Context provider. This class caches nothing, so each get()
 * reaches the module again.
 */
public final class DatabaseModule_ProvideBridavikDatabaseFactory implements d_2 {
  private final d_2 contextProvider;

  private DatabaseModule_ProvideBridavikDatabaseFactory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BridavikDatabase get() {
    // A provider yielding anything other than a Context fails here with ClassCastException, not in
    // create().
    return provideBridavikDatabase((Context) contextProvider.get());
  }

  public static DatabaseModule_ProvideBridavikDatabaseFactory create(
      d_2 contextProvider) {
    return new DatabaseModule_ProvideBridavikDatabaseFactory(contextProvider);
  }

  public static BridavikDatabase provideBridavikDatabase(Context context) {
    BridavikDatabase database = DatabaseModule.INSTANCE.provideBridavikDatabase(context);
    a.a_2.f(database);
    return database;
  }
}
