/*
 * Creates DefaultBehaviorFactProjectionOwner from nine providers: the database, sync, user data,
 * challenge, dopamine statistics, the recovery display dirty marker, the fact projection work
 * scheduler, the behavior clock and custom check-ins. create stores the providers and get resolves
 * all nine on each call. newInstance passes them to the constructor in the order declared here.
 * Nothing is cached in the factory, so a new owner is built on every get unless the graph scopes
 * the binding. BehaviorClock and CustomCheckinRepository also go to the reconciliation module, so
 * whether both receive one shared object depends on those bindings' scope.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import dagger.internal.Provider;

public final class DefaultBehaviorFactProjectionOwner_Factory implements dagger.internal.Factory<DefaultBehaviorFactProjectionOwner> {
  /**
   * Nine providers, one per constructor parameter, kept unresolved so the dependencies are built
   * only when get runs.
   */
  private final Provider<BridavikDatabase> databaseProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<DopamineStatsRepository> dopamineStatsRepositoryProvider;

  private final Provider<RecoveryDisplayDirtyMarker> recoveryDisplayDirtyMarkerProvider;

  private final Provider<BehaviorFactProjectionWorkScheduler> schedulerProvider;

  private final Provider<BehaviorClock> clockProvider;

  private final Provider<CustomCheckinRepository> customCheckinRepositoryProvider;

  private DefaultBehaviorFactProjectionOwner_Factory(Provider<BridavikDatabase> databaseProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<DopamineStatsRepository> dopamineStatsRepositoryProvider,
      Provider<RecoveryDisplayDirtyMarker> recoveryDisplayDirtyMarkerProvider,
      Provider<BehaviorFactProjectionWorkScheduler> schedulerProvider,
      Provider<BehaviorClock> clockProvider,
      Provider<CustomCheckinRepository> customCheckinRepositoryProvider) {
    this.databaseProvider = databaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    this.recoveryDisplayDirtyMarkerProvider = recoveryDisplayDirtyMarkerProvider;
    this.schedulerProvider = schedulerProvider;
    this.clockProvider = clockProvider;
    this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
  }

  @Override
  public DefaultBehaviorFactProjectionOwner get() {
    // Resolves every provider in field order. If any provider throws, no owner is built and the
    // values already resolved are discarded.
    return newInstance(databaseProvider.get(), syncRepositoryProvider.get(), userDataRepositoryProvider.get(), challengeRepositoryProvider.get(), dopamineStatsRepositoryProvider.get(), recoveryDisplayDirtyMarkerProvider.get(), schedulerProvider.get(), clockProvider.get(), customCheckinRepositoryProvider.get());
  }

  /**
   * This is the only public way to build the factory, since the constructor is private.
   */
  public static DefaultBehaviorFactProjectionOwner_Factory create(
      Provider<BridavikDatabase> databaseProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<DopamineStatsRepository> dopamineStatsRepositoryProvider,
      Provider<RecoveryDisplayDirtyMarker> recoveryDisplayDirtyMarkerProvider,
      Provider<BehaviorFactProjectionWorkScheduler> schedulerProvider,
      Provider<BehaviorClock> clockProvider,
      Provider<CustomCheckinRepository> customCheckinRepositoryProvider) {
    return new DefaultBehaviorFactProjectionOwner_Factory(databaseProvider, syncRepositoryProvider, userDataRepositoryProvider, challengeRepositoryProvider, dopamineStatsRepositoryProvider, recoveryDisplayDirtyMarkerProvider, schedulerProvider, clockProvider, customCheckinRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold resolved dependencies. Because all nine
   * parameter types differ, a misordered call fails to compile rather than passing one dependency
   * where another belongs.
   */
  public static DefaultBehaviorFactProjectionOwner newInstance(BridavikDatabase database,
      SyncRepository syncRepository, UserDataRepository userDataRepository,
      ChallengeRepository challengeRepository, DopamineStatsRepository dopamineStatsRepository,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker,
      BehaviorFactProjectionWorkScheduler scheduler, BehaviorClock clock,
      CustomCheckinRepository customCheckinRepository) {
    return new DefaultBehaviorFactProjectionOwner(database, syncRepository, userDataRepository, challengeRepository, dopamineStatsRepository, recoveryDisplayDirtyMarker, scheduler, clock, customCheckinRepository);
  }
}
