package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao;

import md.d_2;

/**
 * Supplies an AppNetworkBlockRuleDao from the BridavikDatabase that databaseProvider returns. The
 * lookup repeats on each get() call and nothing is stored.
 */
public final class DatabaseModule_ProvideAppNetworkBlockRuleDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideAppNetworkBlockRuleDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideAppNetworkBlockRuleDaoFactory create(
      d_2 databaseProvider) {
    return new DatabaseModule_ProvideAppNetworkBlockRuleDaoFactory(databaseProvider);
  }

  public static AppNetworkBlockRuleDao provideAppNetworkBlockRuleDao(BridavikDatabase database) {
    AppNetworkBlockRuleDao dao = DatabaseModule.INSTANCE.provideAppNetworkBlockRuleDao(database);
    a.a_2.f(dao);
    return dao;
  }

  @Override
  public AppNetworkBlockRuleDao get() {
    // The cast fails with ClassCastException for any other provided type.
    return provideAppNetworkBlockRuleDao((BridavikDatabase) databaseProvider.get());
  }
}
