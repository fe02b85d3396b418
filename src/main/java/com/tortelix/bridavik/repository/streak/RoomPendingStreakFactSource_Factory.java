package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;

/**
 * This class is the implementation bound as the singleton PendingStreakFactSource. The module's
 * scope keeps it to one instance, since this factory builds a new one per get().
 */
public final class RoomPendingStreakFactSource_Factory implements md.d_2<RoomPendingStreakFactSource> {
  private final md.d_2<BridavikDatabase> databaseProvider;

  private final md.d_2<CustomCheckinRepository> customCheckinRepositoryProvider;

  private RoomPendingStreakFactSource_Factory(md.d_2<BridavikDatabase> databaseProvider,
      md.d_2<CustomCheckinRepository> customCheckinRepositoryProvider) {
    this.databaseProvider = databaseProvider;
    this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
  }

  @Override
  public RoomPendingStreakFactSource get() {
    return newInstance(databaseProvider.get(), customCheckinRepositoryProvider.get());
  }

  public static RoomPendingStreakFactSource_Factory create(
      md.d_2<BridavikDatabase> databaseProvider,
      md.d_2<CustomCheckinRepository> customCheckinRepositoryProvider) {
    return new RoomPendingStreakFactSource_Factory(databaseProvider, customCheckinRepositoryProvider);
  }

  public static RoomPendingStreakFactSource newInstance(BridavikDatabase database,
      CustomCheckinRepository customCheckinRepository) {
    return new RoomPendingStreakFactSource(database, customCheckinRepository);
  }
}
