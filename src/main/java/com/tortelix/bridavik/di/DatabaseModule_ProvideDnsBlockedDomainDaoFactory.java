package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao;

import md.d_2;

/**
 * Supplies a DnsBlockedDomainDao from the database that databaseProvider returns. Each get() call
 * repeats the lookup, since the factory stores only the provider.
 */
public final class DatabaseModule_ProvideDnsBlockedDomainDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideDnsBlockedDomainDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideDnsBlockedDomainDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideDnsBlockedDomainDaoFactory(databaseProvider);
  }

  public static DnsBlockedDomainDao provideDnsBlockedDomainDao(BridavikDatabase database) {
    DnsBlockedDomainDao dao = DatabaseModule.INSTANCE.provideDnsBlockedDomainDao(database);
    a.a_2.f(dao);
    return dao;
  }

  @Override
  public DnsBlockedDomainDao get() {
    // A value that is not a BridavikDatabase fails here with ClassCastException.
    return provideDnsBlockedDomainDao((BridavikDatabase) databaseProvider.get());
  }
}
