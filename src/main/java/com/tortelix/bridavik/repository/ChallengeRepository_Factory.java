package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.ChallengeDao;
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao;
import com.tortelix.bridavik.database.dao.DopamineReflectionDao;
import com.tortelix.bridavik.database.dao.UserDataDao;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.widget.data.WidgetBroadcaster;

import md.d_2;

/**
 * Seven providers for ChallengeRepository. daoProvider supplies the ChallengeDao, and the other
 * names match their parameter types.
 */
public final class ChallengeRepository_Factory implements d_2 {
  private final d_2 daoProvider;

  private final d_2 dopamineCheckinDayDaoProvider;

  private final d_2 dopamineReflectionDaoProvider;

  private final d_2 userDataDaoProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 widgetBroadcasterProvider;

  private final d_2 customCheckinRepositoryProvider;

  private ChallengeRepository_Factory(d_2 daoProvider,
      d_2 dopamineCheckinDayDaoProvider,
      d_2 dopamineReflectionDaoProvider,
      d_2 userDataDaoProvider,
      d_2 syncRepositoryProvider,
      d_2 widgetBroadcasterProvider,
      d_2 customCheckinRepositoryProvider) {
    this.daoProvider = daoProvider;
    this.dopamineCheckinDayDaoProvider = dopamineCheckinDayDaoProvider;
    this.dopamineReflectionDaoProvider = dopamineReflectionDaoProvider;
    this.userDataDaoProvider = userDataDaoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.widgetBroadcasterProvider = widgetBroadcasterProvider;
    this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
  }

  /**
   * Providers are evaluated left to right, so daoProvider is always queried first and
   * customCheckinRepositoryProvider last. Each call yields a new repository, and this class reuses
   * no instance.
   */
  @Override
  public ChallengeRepository get() {
    return newInstance((ChallengeDao) daoProvider.get(),
        (DopamineCheckinDayDao) dopamineCheckinDayDaoProvider.get(),
        (DopamineReflectionDao) dopamineReflectionDaoProvider.get(),
        (UserDataDao) userDataDaoProvider.get(),
        (SyncRepository) syncRepositoryProvider.get(),
        (WidgetBroadcaster) widgetBroadcasterProvider.get(),
        (CustomCheckinRepository) customCheckinRepositoryProvider.get());
  }

  /**
   * Argument order must follow the constructor. Two d_2 values swapped here still compile, but
   * get() then fails with ClassCastException.
   */
  public static ChallengeRepository_Factory create(d_2 daoProvider,
      d_2 dopamineCheckinDayDaoProvider,
      d_2 dopamineReflectionDaoProvider,
      d_2 userDataDaoProvider,
      d_2 syncRepositoryProvider,
      d_2 widgetBroadcasterProvider,
      d_2 customCheckinRepositoryProvider) {
    return new ChallengeRepository_Factory(daoProvider, dopamineCheckinDayDaoProvider, dopamineReflectionDaoProvider, userDataDaoProvider, syncRepositoryProvider, widgetBroadcasterProvider, customCheckinRepositoryProvider);
  }

  /**
   * Null arguments are forwarded without checks.
   */
  public static ChallengeRepository newInstance(ChallengeDao dao,
      DopamineCheckinDayDao dopamineCheckinDayDao,
      DopamineReflectionDao dopamineReflectionDao, UserDataDao userDataDao,
      SyncRepository syncRepository, WidgetBroadcaster widgetBroadcaster,
      CustomCheckinRepository customCheckinRepository) {
    return new ChallengeRepository(dao, dopamineCheckinDayDao, dopamineReflectionDao, userDataDao, syncRepository, widgetBroadcaster, customCheckinRepository);
  }
}
