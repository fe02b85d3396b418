/*
 * Turns a Context from the graph into the BridavikDatabase: get() pulls the Context from its
 * provider and hands it to the static provideBridavikDatabase, which delegates to
 * DatabaseModule.INSTANCE and rejects a null result.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.database.BridavikDatabase;

import dagger.internal.Provider;

/**
 * Builds the BridavikDatabase from the Context provider. This class caches nothing, so each get()
 * reaches the module again.
 */
public final class DatabaseModule_ProvideBridavikDatabaseFactory implements dagger.internal.Factory {
  /**
   * Holds whatever supplies the Context; it is read on each get(), not at construction.
   */
  private final Provider contextProvider;

  private DatabaseModule_ProvideBridavikDatabaseFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BridavikDatabase get() {
    return provideBridavikDatabase((Context) contextProvider.get());
  }

  public static DatabaseModule_ProvideBridavikDatabaseFactory create(
      Provider contextProvider) {
    return new DatabaseModule_ProvideBridavikDatabaseFactory(contextProvider);
  }

  public static BridavikDatabase provideBridavikDatabase(Context context) {
    BridavikDatabase database = DatabaseModule.INSTANCE.provideBridavikDatabase(context);
    // Throws NullPointerException if the module returned null, so callers never receive a null
    // database.
    dagger.internal.Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
