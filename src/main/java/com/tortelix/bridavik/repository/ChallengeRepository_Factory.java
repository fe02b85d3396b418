/*
 * Feeds ChallengeRepository four DAOs (challenges, dopamine check-in days, dopamine reflections,
 * user data), the sync repository, a widget broadcaster and the custom check-in repository. The
 * factory keeps seven providers and calls none of them until get(). Each get() asks every provider
 * once, in field order, casts each value to its expected type and hands all seven to newInstance,
 * which constructs a new repository; nothing is cached between calls.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.ChallengeDao;
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao;
import com.tortelix.bridavik.database.dao.DopamineReflectionDao;
import com.tortelix.bridavik.database.dao.UserDataDao;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.widget.data.WidgetBroadcaster;

import dagger.internal.Provider;

public final class ChallengeRepository_Factory implements dagger.internal.Factory {
  /**
   * Holds the ChallengeDao provider; its name is the only one without a type prefix, so match it
   * by position, as first in every parameter list.
   */
  private final Provider daoProvider;

  private final Provider dopamineCheckinDayDaoProvider;

  private final Provider dopamineReflectionDaoProvider;

  private final Provider userDataDaoProvider;

  private final Provider syncRepositoryProvider;

  private final Provider widgetBroadcasterProvider;

  private final Provider customCheckinRepositoryProvider;

  private ChallengeRepository_Factory(Provider daoProvider,
      Provider dopamineCheckinDayDaoProvider,
      Provider dopamineReflectionDaoProvider,
      Provider userDataDaoProvider,
      Provider syncRepositoryProvider,
      Provider widgetBroadcasterProvider,
      Provider customCheckinRepositoryProvider) {
    this.daoProvider = daoProvider;
    this.dopamineCheckinDayDaoProvider = dopamineCheckinDayDaoProvider;
    this.dopamineReflectionDaoProvider = dopamineReflectionDaoProvider;
    this.userDataDaoProvider = userDataDaoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.widgetBroadcasterProvider = widgetBroadcasterProvider;
    this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
  }

  @Override
  public ChallengeRepository get() {
    // Arguments are evaluated left to right, so if a provider throws, the ones after it are not
    // called and no repository is built. A provider holding the wrong type is only detected here,
    // as ClassCastException.
    return newInstance((ChallengeDao) daoProvider.get(),
        (DopamineCheckinDayDao) dopamineCheckinDayDaoProvider.get(),
        (DopamineReflectionDao) dopamineReflectionDaoProvider.get(),
        (UserDataDao) userDataDaoProvider.get(),
        (SyncRepository) syncRepositoryProvider.get(),
        (WidgetBroadcaster) widgetBroadcasterProvider.get(),
        (CustomCheckinRepository) customCheckinRepositoryProvider.get());
  }

  /**
   * Argument order must follow the constructor. Two Provider values swapped here still compile, but
   * get() then fails with ClassCastException.
   */
  public static ChallengeRepository_Factory create(Provider daoProvider,
      Provider dopamineCheckinDayDaoProvider,
      Provider dopamineReflectionDaoProvider,
      Provider userDataDaoProvider,
      Provider syncRepositoryProvider,
      Provider widgetBroadcasterProvider,
      Provider customCheckinRepositoryProvider) {
    return new ChallengeRepository_Factory(daoProvider, dopamineCheckinDayDaoProvider, dopamineReflectionDaoProvider, userDataDaoProvider, syncRepositoryProvider, widgetBroadcasterProvider, customCheckinRepositoryProvider);
  }

  /**
   * Use this when all seven values are already at hand; the typed parameters here let the compiler
   * check the order, unlike create.
   */
  public static ChallengeRepository newInstance(ChallengeDao dao,
      DopamineCheckinDayDao dopamineCheckinDayDao,
      DopamineReflectionDao dopamineReflectionDao, UserDataDao userDataDao,
      SyncRepository syncRepository, WidgetBroadcaster widgetBroadcaster,
      CustomCheckinRepository customCheckinRepository) {
    return new ChallengeRepository(dao, dopamineCheckinDayDao, dopamineReflectionDao, userDataDao, syncRepository, widgetBroadcaster, customCheckinRepository);
  }
}
