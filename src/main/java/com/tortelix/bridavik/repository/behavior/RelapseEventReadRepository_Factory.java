/*
 * Holds a database provider and builds a new repository on every get, resolving the database again
 * each time.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;

import dagger.internal.Provider;

/**
 * Builds RelapseEventReadRepository over BridavikDatabase.
 */
public final class RelapseEventReadRepository_Factory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private RelapseEventReadRepository_Factory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RelapseEventReadRepository get() {
    // The provider must return a BridavikDatabase, and any other type makes this cast throw
    // ClassCastException.
    return newInstance((BridavikDatabase) databaseProvider.get());
  }

  public static RelapseEventReadRepository_Factory create(Provider databaseProvider) {
    return new RelapseEventReadRepository_Factory(databaseProvider);
  }

  /**
   * Skips the provider for callers that already hold a database instance.
   */
  public static RelapseEventReadRepository newInstance(BridavikDatabase database) {
    return new RelapseEventReadRepository(database);
  }
}
