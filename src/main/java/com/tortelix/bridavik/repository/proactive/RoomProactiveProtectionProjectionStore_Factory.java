/*
 * Builds RoomProactiveProtectionProjectionStore from a Provider of ProactiveProtectionDao. create
 * wraps the provider, and get builds a new store on each call. newInstance skips the provider when
 * the DAO is already at hand.
 */
package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.database.dao.ProactiveProtectionDao;

import dagger.internal.Provider;

public final class RoomProactiveProtectionProjectionStore_Factory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private RoomProactiveProtectionProjectionStore_Factory(
      Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RoomProactiveProtectionProjectionStore get() {
    // A Provider that yields anything other than a ProactiveProtectionDao throws
    // ClassCastException here.
    return newInstance((ProactiveProtectionDao) daoProvider.get());
  }

  public static RoomProactiveProtectionProjectionStore_Factory create(
      Provider daoProvider) {
    return new RoomProactiveProtectionProjectionStore_Factory(daoProvider);
  }

  public static RoomProactiveProtectionProjectionStore newInstance(ProactiveProtectionDao dao) {
    return new RoomProactiveProtectionProjectionStore(dao);
  }
}
