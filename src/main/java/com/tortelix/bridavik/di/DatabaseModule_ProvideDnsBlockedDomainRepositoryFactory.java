/*
 * Builds a DnsBlockedDomainRepository for Dagger by pulling a DnsBlockedDomainDao and an
 * AnalyticsRecorder from two untyped providers and handing both to DatabaseModule.INSTANCE. The
 * static provide method can also be called directly with ready objects, which skips the providers
 * entirely.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.AnalyticsRecorder;
import com.tortelix.bridavik.database.dao.DnsBlockedDomainDao;
import com.tortelix.bridavik.repository.DnsBlockedDomainRepository;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideDnsBlockedDomainRepositoryFactory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private final Provider analyticsProvider;

  /**
   * Private, so the only way to get an instance is through create().
   */
  private DatabaseModule_ProvideDnsBlockedDomainRepositoryFactory(Provider daoProvider, Provider analyticsProvider) {
    this.daoProvider = daoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Both parameters share the type Provider, so swapping them still compiles; the mismatch only shows
   * up as a ClassCastException when get() runs.
   */
  public static DatabaseModule_ProvideDnsBlockedDomainRepositoryFactory create(Provider daoProvider,
      Provider analyticsProvider) {
    return new DatabaseModule_ProvideDnsBlockedDomainRepositoryFactory(daoProvider, analyticsProvider);
  }

  @Override
  public DnsBlockedDomainRepository get() {
    // Each call asks both providers again and casts their raw results. A provider that yields the
    // wrong type fails right here with ClassCastException.
    return provideDnsBlockedDomainRepository((DnsBlockedDomainDao) daoProvider.get(),
        (AnalyticsRecorder) analyticsProvider.get());
  }

  public static DnsBlockedDomainRepository provideDnsBlockedDomainRepository(
      DnsBlockedDomainDao dao, AnalyticsRecorder analytics) {
    DnsBlockedDomainRepository repository = DatabaseModule.INSTANCE.provideDnsBlockedDomainRepository(dao, analytics);
    // Throws if DatabaseModule returns null, so callers never receive a null repository.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
