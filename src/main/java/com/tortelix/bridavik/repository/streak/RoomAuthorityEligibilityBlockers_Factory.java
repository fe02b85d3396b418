package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.database.BridavikDatabase;

/**
 * A single-dependency factory. Each get() builds a new RoomAuthorityEligibilityBlockers over the
 * database.
 */
public final class RoomAuthorityEligibilityBlockers_Factory implements md.d_2<RoomAuthorityEligibilityBlockers> {
  private final md.d_2<BridavikDatabase> databaseProvider;

  private RoomAuthorityEligibilityBlockers_Factory(
      md.d_2<BridavikDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomAuthorityEligibilityBlockers get() {
    return newInstance(databaseProvider.get());
  }

  public static RoomAuthorityEligibilityBlockers_Factory create(
      md.d_2<BridavikDatabase> databaseProvider) {
    return new RoomAuthorityEligibilityBlockers_Factory(databaseProvider);
  }

  public static RoomAuthorityEligibilityBlockers newInstance(BridavikDatabase database) {
    return new RoomAuthorityEligibilityBlockers(database);
  }
}
