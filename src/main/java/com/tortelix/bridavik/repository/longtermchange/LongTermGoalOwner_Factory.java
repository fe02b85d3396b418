package com.tortelix.bridavik.repository.longtermchange;

import com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao;

import md.d_2;

/**
 * Combines the goal outbox DAO and the goal transport into a new LongTermGoalOwner on each get().
 */
public final class LongTermGoalOwner_Factory implements d_2 {
  private final d_2 daoProvider;

  private final d_2 transportProvider;

  private LongTermGoalOwner_Factory(d_2 daoProvider,
      d_2 transportProvider) {
    this.daoProvider = daoProvider;
    this.transportProvider = transportProvider;
  }

  @Override
  public LongTermGoalOwner get() {
    // The casts throw ClassCastException if either provider is wired to another type.
    return newInstance((LongTermGoalOutboxDao) daoProvider.get(), (LongTermGoalTransport) transportProvider.get());
  }

  public static LongTermGoalOwner_Factory create(d_2 daoProvider,
      d_2 transportProvider) {
    return new LongTermGoalOwner_Factory(daoProvider, transportProvider);
  }

  public static LongTermGoalOwner newInstance(LongTermGoalOutboxDao dao,
      LongTermGoalTransport transport) {
    return new LongTermGoalOwner(dao, transport);
  }
}
