/*
 * Dagger factory that assembles a DefaultProactiveActionOutcomeOwner from four providers: the
 * proactive DAO, the decision-period DAO, the outcome transport and the clock. create() only
 * stores the providers. Each get() asks every provider, casts the results and passes them in that
 * fixed order to newInstance(), which builds a new owner each time.
 */
package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.database.dao.NextDecisionPeriodDao;
import com.tortelix.bridavik.database.dao.ProactiveProtectionDao;

import dagger.internal.Provider;

public final class DefaultProactiveActionOutcomeOwner_Factory implements dagger.internal.Factory {
  private final Provider proactiveDaoProvider;

  private final Provider periodDaoProvider;

  private final Provider transportProvider;

  private final Provider clockProvider;

  private DefaultProactiveActionOutcomeOwner_Factory(Provider proactiveDaoProvider,
      Provider periodDaoProvider, Provider transportProvider,
      Provider clockProvider) {
    this.proactiveDaoProvider = proactiveDaoProvider;
    this.periodDaoProvider = periodDaoProvider;
    this.transportProvider = transportProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DefaultProactiveActionOutcomeOwner get() {
    // The arguments are evaluated left to right, so the providers are queried in constructor order
    // on each call.
    return newInstance((ProactiveProtectionDao) proactiveDaoProvider.get(), (NextDecisionPeriodDao) periodDaoProvider.get(), (ProactiveOutcomeTransport) transportProvider.get(), (ProactiveProtectionClock) clockProvider.get());
  }

  public static DefaultProactiveActionOutcomeOwner_Factory create(
      Provider proactiveDaoProvider,
      Provider periodDaoProvider,
      Provider transportProvider,
      Provider clockProvider) {
    // Every parameter has type Provider, so the compiler cannot catch two swapped arguments. A swap
    // only shows up later, at get().
    return new DefaultProactiveActionOutcomeOwner_Factory(proactiveDaoProvider, periodDaoProvider, transportProvider, clockProvider);
  }

  /**
   * Takes typed arguments, so here the compiler does check the order. It lets a caller build an
   * owner from ready objects without any providers.
   */
  public static DefaultProactiveActionOutcomeOwner newInstance(
      ProactiveProtectionDao proactiveDao, NextDecisionPeriodDao periodDao,
      ProactiveOutcomeTransport transport, ProactiveProtectionClock clock) {
    return new DefaultProactiveActionOutcomeOwner(proactiveDao, periodDao, transport, clock);
  }
}
