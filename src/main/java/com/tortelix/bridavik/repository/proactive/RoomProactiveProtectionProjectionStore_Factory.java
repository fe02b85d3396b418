package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.database.dao.ProactiveProtectionDao;

import md.d_2;

/**
 * Builds RoomProactiveProtectionProjectionStore around the DAO from daoProvider.
 */
public final class RoomProactiveProtectionProjectionStore_Factory implements d_2 {
  private final d_2 daoProvider;

  private RoomProactiveProtectionProjectionStore_Factory(
      d_2 daoProvider) {
    this.daoProvider = daoProvider;
  }

  /**
   * Returns a new store on each call. A non-DAO value throws ClassCastException.
   */
  @Override
  public RoomProactiveProtectionProjectionStore get() {
    return newInstance((ProactiveProtectionDao) daoProvider.get());
  }

  public static RoomProactiveProtectionProjectionStore_Factory create(
      d_2 daoProvider) {
    return new RoomProactiveProtectionProjectionStore_Factory(daoProvider);
  }

  public static RoomProactiveProtectionProjectionStore newInstance(ProactiveProtectionDao dao) {
    return new RoomProactiveProtectionProjectionStore(dao);
  }
}
