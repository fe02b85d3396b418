/*
 * create wraps one AppInfoDao provider, and get() reads it, casts it and constructs a new
 * AppInfoRepository on each call.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.AppInfoDao;

import dagger.internal.Provider;

public final class AppInfoRepository_Factory implements dagger.internal.Factory {
  private final Provider appInfoDaoProvider;

  private AppInfoRepository_Factory(Provider appInfoDaoProvider) {
    this.appInfoDaoProvider = appInfoDaoProvider;
  }

  @Override
  public AppInfoRepository get() {
    return newInstance((AppInfoDao) appInfoDaoProvider.get());
  }

  public static AppInfoRepository_Factory create(Provider appInfoDaoProvider) {
    return new AppInfoRepository_Factory(appInfoDaoProvider);
  }

  /**
   * Builds the repository from a DAO the caller already holds.
   */
  public static AppInfoRepository newInstance(AppInfoDao appInfoDao) {
    return new AppInfoRepository(appInfoDao);
  }
}
