package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;

import md.d_2;

/**
 * Builds RelapseEventReadRepository over BridavikDatabase.
 */
public final class RelapseEventReadRepository_Factory implements d_2 {
  private final d_2 databaseProvider;

  private RelapseEventReadRepository_Factory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RelapseEventReadRepository get() {
    // Each call queries the database provider and returns a new repository.
    return newInstance((BridavikDatabase) databaseProvider.get());
  }

  public static RelapseEventReadRepository_Factory create(d_2 databaseProvider) {
    return new RelapseEventReadRepository_Factory(databaseProvider);
  }

  public static RelapseEventReadRepository newInstance(BridavikDatabase database) {
    return new RelapseEventReadRepository(database);
  }
}
