package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.ProactiveProtectionDao;

import md.d_2;

/**
 * Supplies a ProactiveProtectionDao from the wrapped database provider. The factory keeps no
 * result, so each get() resolves the database and calls the module anew.
 */
public final class DatabaseModule_ProvideProactiveProtectionDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideProactiveProtectionDaoFactory(
      d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProactiveProtectionDao get() {
    return provideProactiveProtectionDao((BridavikDatabase) databaseProvider.get());
  }

  public static DatabaseModule_ProvideProactiveProtectionDaoFactory create(
      d_2 databaseProvider) {
    return new DatabaseModule_ProvideProactiveProtectionDaoFactory(databaseProvider);
  }

  /**
   * Static entry point. The module result is returned only after the check call below completes,
   * so anything it throws reaches the caller.
   */
  public static ProactiveProtectionDao provideProactiveProtectionDao(BridavikDatabase database) {
    ProactiveProtectionDao dao = DatabaseModule.INSTANCE.provideProactiveProtectionDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
