package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DiaryDao;

import md.d_2;

/**
 * Supplies a DiaryDao from the BridavikDatabase that databaseProvider returns, repeating the lookup
 * on each get() call without keeping a dao.
 */
public final class DatabaseModule_ProvideDiaryDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideDiaryDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideDiaryDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideDiaryDaoFactory(databaseProvider);
  }

  public static DiaryDao provideDiaryDao(BridavikDatabase database) {
    DiaryDao dao = DatabaseModule.INSTANCE.provideDiaryDao(database);
    a.a_2.f(dao);
    return dao;
  }

  @Override
  public DiaryDao get() {
    // The cast fails with ClassCastException for other types.
    return provideDiaryDao((BridavikDatabase) databaseProvider.get());
  }
}
