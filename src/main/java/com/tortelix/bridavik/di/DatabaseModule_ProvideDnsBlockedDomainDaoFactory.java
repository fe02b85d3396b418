/*
 * Maps the BridavikDatabase from databaseProvider to its DnsBlockedDomainDao via
 * DatabaseModule.INSTANCE, calling the provider again on every get() and rejecting a null dao.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideDnsBlockedDomainDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private DatabaseModule_ProvideDnsBlockedDomainDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Stores the provider untouched; no database is requested until get() runs.
   */
  public static DatabaseModule_ProvideDnsBlockedDomainDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideDnsBlockedDomainDaoFactory(databaseProvider);
  }

  /**
   * Usable without a factory when the database is already at hand.
   */
  public static DnsBlockedDomainDao provideDnsBlockedDomainDao(BridavikDatabase database) {
    DnsBlockedDomainDao dao = DatabaseModule.INSTANCE.provideDnsBlockedDomainDao(database);
    // A NullPointerException here means the module returned null for this dao.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public DnsBlockedDomainDao get() {
    // A value that is not a BridavikDatabase fails here with ClassCastException.
    return provideDnsBlockedDomainDao((BridavikDatabase) databaseProvider.get());
  }
}
