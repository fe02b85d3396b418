/*
 * Produces LongTermChangeProjectionOwner objects from a DAO provider and a transport provider.
 * get() fetches both on every call, DAO first and then transport, and passes them to newInstance.
 * LongTermChangeRuntimeModule binds the owner built here as the LongTermChangeVerifiedReadModel,
 * with singleton scope there.
 */
package com.tortelix.bridavik.repository.longtermchange;

import com.tortelix.bridavik.database.dao.LongTermChangeProjectionDao;

import dagger.internal.Provider;

public final class LongTermChangeProjectionOwner_Factory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private final Provider transportProvider;

  private LongTermChangeProjectionOwner_Factory(Provider daoProvider,
      Provider transportProvider) {
    this.daoProvider = daoProvider;
    this.transportProvider = transportProvider;
  }

  @Override
  public LongTermChangeProjectionOwner get() {
    // Either cast fails with ClassCastException if its provider supplies an unexpected type.
    return newInstance((LongTermChangeProjectionDao) daoProvider.get(),
        (LongTermChangeProjectionTransport) transportProvider.get());
  }

  public static LongTermChangeProjectionOwner_Factory create(
      Provider daoProvider,
      Provider transportProvider) {
    return new LongTermChangeProjectionOwner_Factory(daoProvider, transportProvider);
  }

  public static LongTermChangeProjectionOwner newInstance(LongTermChangeProjectionDao dao,
      LongTermChangeProjectionTransport transport) {
    return new LongTermChangeProjectionOwner(dao, transport);
  }
}
