/*
 * Creates LongTermGoalOwner objects from an outbox DAO provider and a goal transport provider.
 * Each get() asks both providers in that order, casts the results and builds a new owner through
 * newInstance. No instance is kept here, so sharing one owner depends on how the binding is
 * scoped.
 */
package com.tortelix.bridavik.repository.longtermchange;

import com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao;

import dagger.internal.Provider;

public final class LongTermGoalOwner_Factory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private final Provider transportProvider;

  private LongTermGoalOwner_Factory(Provider daoProvider,
      Provider transportProvider) {
    this.daoProvider = daoProvider;
    this.transportProvider = transportProvider;
  }

  @Override
  public LongTermGoalOwner get() {
    return newInstance((LongTermGoalOutboxDao) daoProvider.get(), (LongTermGoalTransport) transportProvider.get());
  }

  public static LongTermGoalOwner_Factory create(Provider daoProvider,
      Provider transportProvider) {
    return new LongTermGoalOwner_Factory(daoProvider, transportProvider);
  }

  public static LongTermGoalOwner newInstance(LongTermGoalOutboxDao dao,
      LongTermGoalTransport transport) {
    return new LongTermGoalOwner(dao, transport);
  }
}
