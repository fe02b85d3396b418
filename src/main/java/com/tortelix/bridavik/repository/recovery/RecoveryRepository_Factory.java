package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.database.dao.DiaryDao;
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao;
import com.tortelix.bridavik.database.dao.DopamineReflectionDao;
import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao;
import com.tortelix.bridavik.database.dao.RecoveryProgressSnapshotDao;
import com.tortelix.bridavik.repository.AbstinenceStatsRepository;
import com.tortelix.bridavik.utils.UserManager;

import md.d_2;

/**
 * Holds one d_2 per RecoveryRepository constructor argument. get() and newInstance pass all seven
 * positionally, so they must stay in constructor order.
 */
public final class RecoveryRepository_Factory implements d_2<RecoveryRepository> {
  private final d_2<UserManager> userManagerProvider;

  private final d_2<AbstinenceStatsRepository> abstinenceStatsRepositoryProvider;

  private final d_2<DopamineCheckinDayDao> checkinDayDaoProvider;

  private final d_2<DopamineReflectionDao> reflectionDaoProvider;

  private final d_2<DiaryDao> diaryDaoProvider;

  private final d_2<EarlyRiseCheckinDao> earlyRiseDaoProvider;

  private final d_2<RecoveryProgressSnapshotDao> snapshotDaoProvider;

  /**
   * Private. Instances come from create, so every caller supplies all seven providers.
   */
  private RecoveryRepository_Factory(d_2<UserManager> userManagerProvider,
      d_2<AbstinenceStatsRepository> abstinenceStatsRepositoryProvider,
      d_2<DopamineCheckinDayDao> checkinDayDaoProvider,
      d_2<DopamineReflectionDao> reflectionDaoProvider, d_2<DiaryDao> diaryDaoProvider,
      d_2<EarlyRiseCheckinDao> earlyRiseDaoProvider,
      d_2<RecoveryProgressSnapshotDao> snapshotDaoProvider) {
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
    // RecoveryRepository. Nothing is cached here, so any sharing depends on the d_2 instances
    // passed in.
    return newInstance(userManagerProvider.get(), abstinenceStatsRepositoryProvider.get(), checkinDayDaoProvider.get(), reflectionDaoProvider.get(), diaryDaoProvider.get(), earlyRiseDaoProvider.get(), snapshotDaoProvider.get());
  }

  public static RecoveryRepository_Factory create(d_2<UserManager> userManagerProvider,
      d_2<AbstinenceStatsRepository> abstinenceStatsRepositoryProvider,
      d_2<DopamineCheckinDayDao> checkinDayDaoProvider,
      d_2<DopamineReflectionDao> reflectionDaoProvider, d_2<DiaryDao> diaryDaoProvider,
      d_2<EarlyRiseCheckinDao> earlyRiseDaoProvider,
      d_2<RecoveryProgressSnapshotDao> snapshotDaoProvider) {
    return new RecoveryRepository_Factory(userManagerProvider, abstinenceStatsRepositoryProvider, checkinDayDaoProvider, reflectionDaoProvider, diaryDaoProvider, earlyRiseDaoProvider, snapshotDaoProvider);
  }

  /**
   * Arguments are positional, but the DAO parameters all have distinct types. Swapping two fails
   * compilation rather than miswiring.
   */
  public static RecoveryRepository newInstance(UserManager userManager,
      AbstinenceStatsRepository abstinenceStatsRepository, DopamineCheckinDayDao checkinDayDao,
      DopamineReflectionDao reflectionDao, DiaryDao diaryDao, EarlyRiseCheckinDao earlyRiseDao,
      RecoveryProgressSnapshotDao snapshotDao) {
    return new RecoveryRepository(userManager, abstinenceStatsRepository, checkinDayDao, reflectionDao, diaryDao, earlyRiseDao, snapshotDao);
  }
}
