package com.tortelix.bridavik.repository.longtermchange;

import com.tortelix.bridavik.database.dao.LongTermChangeProjectionDao;

import md.d_2;

/**
 * Combines the projection DAO and the projection transport into a new
 * LongTermChangeProjectionOwner on each get().
 */
public final class LongTermChangeProjectionOwner_Factory implements d_2 {
  private final d_2 daoProvider;

  private final d_2 transportProvider;

  private LongTermChangeProjectionOwner_Factory(d_2 daoProvider,
      d_2 transportProvider) {
    this.daoProvider = daoProvider;
    this.transportProvider = transportProvider;
  }

  @Override
  public LongTermChangeProjectionOwner get() {
    // Argument order matters: the DAO comes first and the transport second. Both casts throw
    // ClassCastException if a provider is mis-wired.
    return newInstance((LongTermChangeProjectionDao) daoProvider.get(),
        (LongTermChangeProjectionTransport) transportProvider.get());
  }

  public static LongTermChangeProjectionOwner_Factory create(
      d_2 daoProvider,
      d_2 transportProvider) {
    return new LongTermChangeProjectionOwner_Factory(daoProvider, transportProvider);
  }

  public static LongTermChangeProjectionOwner newInstance(LongTermChangeProjectionDao dao,
      LongTermChangeProjectionTransport transport) {
    return new LongTermChangeProjectionOwner(dao, transport);
  }
}
