/*
 * Creates RoomPendingStreakFactSource from the app database and the custom check-in repository;
 * this is the class PendingStreakFactSourceModule binds to PendingStreakFactSource. create
 * captures both providers, and get resolves them in constructor order and calls newInstance.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;

public final class RoomPendingStreakFactSource_Factory implements dagger.internal.Provider<RoomPendingStreakFactSource> {
  private final dagger.internal.Provider<BridavikDatabase> databaseProvider;

  private final dagger.internal.Provider<CustomCheckinRepository> customCheckinRepositoryProvider;

  private RoomPendingStreakFactSource_Factory(dagger.internal.Provider<BridavikDatabase> databaseProvider,
      dagger.internal.Provider<CustomCheckinRepository> customCheckinRepositoryProvider) {
    this.databaseProvider = databaseProvider;
    this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
  }

  @Override
  public RoomPendingStreakFactSource get() {
    // A new source is built on each call; the @Singleton on the interface binding is what makes
    // injections of PendingStreakFactSource share one.
    return newInstance(databaseProvider.get(), customCheckinRepositoryProvider.get());
  }

  public static RoomPendingStreakFactSource_Factory create(
      dagger.internal.Provider<BridavikDatabase> databaseProvider,
      dagger.internal.Provider<CustomCheckinRepository> customCheckinRepositoryProvider) {
    return new RoomPendingStreakFactSource_Factory(databaseProvider, customCheckinRepositoryProvider);
  }

  /**
   * Direct construction for callers already holding both dependencies; the argument order must
   * match the constructor.
   */
  public static RoomPendingStreakFactSource newInstance(BridavikDatabase database,
      CustomCheckinRepository customCheckinRepository) {
    return new RoomPendingStreakFactSource(database, customCheckinRepository);
  }
}
