package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DiaryDao;

import dagger.internal.Provider;

/**
 * Supplies a DiaryDao from the BridavikDatabase that databaseProvider returns, repeating the lookup
 * on each get() call without keeping a dao.
 */
public final class DatabaseModule_ProvideDiaryDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private DatabaseModule_ProvideDiaryDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideDiaryDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideDiaryDaoFactory(databaseProvider);
  }

  public static DiaryDao provideDiaryDao(BridavikDatabase database) {
    DiaryDao dao = DatabaseModule.INSTANCE.provideDiaryDao(database);
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public DiaryDao get() {
    // The cast fails with ClassCastException for other types.
    return provideDiaryDao((BridavikDatabase) databaseProvider.get());
  }
}
