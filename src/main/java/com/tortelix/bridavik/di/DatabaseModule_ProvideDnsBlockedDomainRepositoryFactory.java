package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.AnalyticsRecorder;
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao;
import com.tortelix.bridavik.repository.DnsBlockedDomainRepository;

import md.d_2;

/**
 * Supplies a DnsBlockedDomainRepository that DatabaseModule builds from a DAO and an
 * AnalyticsRecorder, each taken from its own provider.
 */
public final class DatabaseModule_ProvideDnsBlockedDomainRepositoryFactory implements d_2 {
  private final d_2 daoProvider;

  private final d_2 analyticsProvider;

  private DatabaseModule_ProvideDnsBlockedDomainRepositoryFactory(d_2 daoProvider, d_2 analyticsProvider) {
    this.daoProvider = daoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Both parameters share the type d_2, so swapping them still compiles; the mismatch only shows
   * up as a ClassCastException when get() runs.
   */
  public static DatabaseModule_ProvideDnsBlockedDomainRepositoryFactory create(d_2 daoProvider,
      d_2 analyticsProvider) {
    return new DatabaseModule_ProvideDnsBlockedDomainRepositoryFactory(daoProvider, analyticsProvider);
  }

  @Override
  public DnsBlockedDomainRepository get() {
    return provideDnsBlockedDomainRepository((DnsBlockedDomainDao) daoProvider.get(),
        (AnalyticsRecorder) analyticsProvider.get());
  }

  public static DnsBlockedDomainRepository provideDnsBlockedDomainRepository(
      DnsBlockedDomainDao dao, AnalyticsRecorder analytics) {
    DnsBlockedDomainRepository repository = DatabaseModule.INSTANCE.provideDnsBlockedDomainRepository(dao, analytics);
    a.a_2.f(repository);
    return repository;
  }
}
