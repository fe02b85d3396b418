package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.repository.UserDataRepository;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import md.d_2;

/**
 * Wires the projection owner with nine dependencies: the database, sync, user data, challenges,
 * dopamine stats, the recovery dirty marker, the work scheduler, the clock and custom check-ins. A
 * new owner is built on every get(), so anything it holds in memory is not shared between
 * instances from this factory.
 */
public final class DefaultBehaviorFactProjectionOwner_Factory implements d_2<DefaultBehaviorFactProjectionOwner> {
  private final d_2<BridavikDatabase> databaseProvider;

  private final d_2<SyncRepository> syncRepositoryProvider;

  private final d_2<UserDataRepository> userDataRepositoryProvider;

  private final d_2<ChallengeRepository> challengeRepositoryProvider;

  private final d_2<DopamineStatsRepository> dopamineStatsRepositoryProvider;

  private final d_2<RecoveryDisplayDirtyMarker> recoveryDisplayDirtyMarkerProvider;

  private final d_2<BehaviorFactProjectionWorkScheduler> schedulerProvider;

  private final d_2<BehaviorClock> clockProvider;

  private final d_2<CustomCheckinRepository> customCheckinRepositoryProvider;

  private DefaultBehaviorFactProjectionOwner_Factory(d_2<BridavikDatabase> databaseProvider,
      d_2<SyncRepository> syncRepositoryProvider,
      d_2<UserDataRepository> userDataRepositoryProvider,
      d_2<ChallengeRepository> challengeRepositoryProvider,
      d_2<DopamineStatsRepository> dopamineStatsRepositoryProvider,
      d_2<RecoveryDisplayDirtyMarker> recoveryDisplayDirtyMarkerProvider,
      d_2<BehaviorFactProjectionWorkScheduler> schedulerProvider,
      d_2<BehaviorClock> clockProvider,
      d_2<CustomCheckinRepository> customCheckinRepositoryProvider) {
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
    // Every provider is resolved on each call. If one provider's get() throws, no owner is built,
    // and providers listed before it have already run.
    return newInstance(databaseProvider.get(), syncRepositoryProvider.get(), userDataRepositoryProvider.get(), challengeRepositoryProvider.get(), dopamineStatsRepositoryProvider.get(), recoveryDisplayDirtyMarkerProvider.get(), schedulerProvider.get(), clockProvider.get(), customCheckinRepositoryProvider.get());
  }

  public static DefaultBehaviorFactProjectionOwner_Factory create(
      d_2<BridavikDatabase> databaseProvider,
      d_2<SyncRepository> syncRepositoryProvider,
      d_2<UserDataRepository> userDataRepositoryProvider,
      d_2<ChallengeRepository> challengeRepositoryProvider,
      d_2<DopamineStatsRepository> dopamineStatsRepositoryProvider,
      d_2<RecoveryDisplayDirtyMarker> recoveryDisplayDirtyMarkerProvider,
      d_2<BehaviorFactProjectionWorkScheduler> schedulerProvider,
      d_2<BehaviorClock> clockProvider,
      d_2<CustomCheckinRepository> customCheckinRepositoryProvider) {
    return new DefaultBehaviorFactProjectionOwner_Factory(databaseProvider, syncRepositoryProvider, userDataRepositoryProvider, challengeRepositoryProvider, dopamineStatsRepositoryProvider, recoveryDisplayDirtyMarkerProvider, schedulerProvider, clockProvider, customCheckinRepositoryProvider);
  }

  /**
   * Parameter order mirrors the owner's constructor. Several parameters are repository types, so a
   * swap may go unnoticed where two types line up. Adding a dependency means updating the fields,
   * the constructor, create(), get() and this method together.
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
