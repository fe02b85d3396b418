/*
 * Maps the app's BridavikDatabase to its AppNetworkBlockRuleDao through DatabaseModule.INSTANCE,
 * guarding against a null dao.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao;

import dagger.internal.Provider;

/**
 * Supplies an AppNetworkBlockRuleDao from the BridavikDatabase that databaseProvider returns. The
 * lookup repeats on each get() call and nothing is stored.
 */
public final class DatabaseModule_ProvideAppNetworkBlockRuleDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private DatabaseModule_ProvideAppNetworkBlockRuleDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * The private constructor leaves this as the only entry point; databaseProvider is kept without
   * being called.
   */
  public static DatabaseModule_ProvideAppNetworkBlockRuleDaoFactory create(
      Provider databaseProvider) {
    return new DatabaseModule_ProvideAppNetworkBlockRuleDaoFactory(databaseProvider);
  }

  public static AppNetworkBlockRuleDao provideAppNetworkBlockRuleDao(BridavikDatabase database) {
    AppNetworkBlockRuleDao dao = DatabaseModule.INSTANCE.provideAppNetworkBlockRuleDao(database);
    // A NullPointerException here means DatabaseModule returned null for this dao.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public AppNetworkBlockRuleDao get() {
    // The raw Provider returns Object, so the cast is needed; anything but a BridavikDatabase
    // throws ClassCastException before the module is reached.
    return provideAppNetworkBlockRuleDao((BridavikDatabase) databaseProvider.get());
  }
}
