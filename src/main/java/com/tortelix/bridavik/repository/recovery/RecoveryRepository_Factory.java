package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.database.dao.DiaryDao;
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao;
import com.tortelix.bridavik.database.dao.DopamineReflectionDao;
import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao;
import com.tortelix.bridavik.database.dao.RecoveryProgressSnapshotDao;
import com.tortelix.bridavik.repository.AbstinenceStatsRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

/**
 * Holds one Provider per RecoveryRepository constructor argument. get() and newInstance pass all seven
 * positionally, so they must stay in constructor order.
 */
public final class RecoveryRepository_Factory implements dagger.internal.Factory<RecoveryRepository> {
  /**
   * Each of the seven provider fields is final and set only by the private constructor, so a
   * factory's wiring is fixed once create returns.
   */
  private final Provider<UserManager> userManagerProvider;

  /**
   * All seven provider types differ, so passing two of them in swapped order to the constructor,
   * create or newInstance fails to compile instead of miswiring.
   */
  private final Provider<AbstinenceStatsRepository> abstinenceStatsRepositoryProvider;

  private final Provider<DopamineCheckinDayDao> checkinDayDaoProvider;

  private final Provider<DopamineReflectionDao> reflectionDaoProvider;

  private final Provider<DiaryDao> diaryDaoProvider;

  private final Provider<EarlyRiseCheckinDao> earlyRiseDaoProvider;

  /**
   * snapshotDaoProvider sits last in the constructor, create and get, matching the
   * RecoveryRepository constructor's final parameter.
   */
  private final Provider<RecoveryProgressSnapshotDao> snapshotDaoProvider;

  /**
   * Private, so factories come only from create. It stores the providers and calls get on none, so
   * building the factory constructs no dependency.
   */
  private RecoveryRepository_Factory(Provider<UserManager> userManagerProvider,
      Provider<AbstinenceStatsRepository> abstinenceStatsRepositoryProvider,
      Provider<DopamineCheckinDayDao> checkinDayDaoProvider,
      Provider<DopamineReflectionDao> reflectionDaoProvider, Provider<DiaryDao> diaryDaoProvider,
      Provider<EarlyRiseCheckinDao> earlyRiseDaoProvider,
      Provider<RecoveryProgressSnapshotDao> snapshotDaoProvider) {
    this.userManagerProvider = userManagerProvider;
    this.abstinenceStatsRepositoryProvider = abstinenceStatsRepositoryProvider;
    this.checkinDayDaoProvider = checkinDayDaoProvider;
    this.reflectionDaoProvider = reflectionDaoProvider;
    this.diaryDaoProvider = diaryDaoProvider;
    this.earlyRiseDaoProvider = earlyRiseDaoProvider;
    this.snapshotDaoProvider = snapshotDaoProvider;
  }

  @Override
  public RecoveryRepository get() {
    // Each call resolves all seven providers anew, in declaration order, and builds a fresh
    // RecoveryRepository. Nothing is cached here, so any sharing depends on the Provider instances
    // passed in.
    return newInstance(userManagerProvider.get(), abstinenceStatsRepositoryProvider.get(), checkinDayDaoProvider.get(), reflectionDaoProvider.get(), diaryDaoProvider.get(), earlyRiseDaoProvider.get(), snapshotDaoProvider.get());
  }

  /**
   * Entry point for wiring code. It wraps the providers without resolving any, so no DAO,
   * UserManager or AbstinenceStatsRepository is obtained until get runs.
   */
  public static RecoveryRepository_Factory create(Provider<UserManager> userManagerProvider,
      Provider<AbstinenceStatsRepository> abstinenceStatsRepositoryProvider,
      Provider<DopamineCheckinDayDao> checkinDayDaoProvider,
      Provider<DopamineReflectionDao> reflectionDaoProvider, Provider<DiaryDao> diaryDaoProvider,
      Provider<EarlyRiseCheckinDao> earlyRiseDaoProvider,
      Provider<RecoveryProgressSnapshotDao> snapshotDaoProvider) {
    return new RecoveryRepository_Factory(userManagerProvider, abstinenceStatsRepositoryProvider, checkinDayDaoProvider, reflectionDaoProvider, diaryDaoProvider, earlyRiseDaoProvider, snapshotDaoProvider);
  }

  /**
   * Builds a RecoveryRepository from already resolved dependencies, bypassing every provider. get
   * delegates here, so both paths share one construction step, and this method makes no null
   * checks.
   */
  public static RecoveryRepository newInstance(UserManager userManager,
      AbstinenceStatsRepository abstinenceStatsRepository, DopamineCheckinDayDao checkinDayDao,
      DopamineReflectionDao reflectionDao, DiaryDao diaryDao, EarlyRiseCheckinDao earlyRiseDao,
      RecoveryProgressSnapshotDao snapshotDao) {
    // A new RecoveryRepository is created on each call; callers that want a single shared instance
    // must keep the result.
    return new RecoveryRepository(userManager, abstinenceStatsRepository, checkinDayDao, reflectionDao, diaryDao, earlyRiseDao, snapshotDao);
  }
}
