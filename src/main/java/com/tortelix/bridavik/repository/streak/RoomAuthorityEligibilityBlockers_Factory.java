/*
 * Constructs RoomAuthorityEligibilityBlockers from the app's BridavikDatabase: create stores the
 * database provider, get resolves it and forwards it to newInstance, which calls the constructor.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.database.BridavikDatabase;

public final class RoomAuthorityEligibilityBlockers_Factory implements dagger.internal.Provider<RoomAuthorityEligibilityBlockers> {
  private final dagger.internal.Provider<BridavikDatabase> databaseProvider;

  private RoomAuthorityEligibilityBlockers_Factory(
      dagger.internal.Provider<BridavikDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomAuthorityEligibilityBlockers get() {
    // The database is looked up on every call and a new blockers object is built each time.
    return newInstance(databaseProvider.get());
  }

  public static RoomAuthorityEligibilityBlockers_Factory create(
      dagger.internal.Provider<BridavikDatabase> databaseProvider) {
    return new RoomAuthorityEligibilityBlockers_Factory(databaseProvider);
  }

  public static RoomAuthorityEligibilityBlockers newInstance(BridavikDatabase database) {
    return new RoomAuthorityEligibilityBlockers(database);
  }
}
