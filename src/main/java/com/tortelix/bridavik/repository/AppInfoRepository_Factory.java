package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.AppInfoDao;

import md.d_2;

public final class AppInfoRepository_Factory implements d_2 {
  private final d_2 appInfoDaoProvider;

  private AppInfoRepository_Factory(d_2 appInfoDaoProvider) {
    this.appInfoDaoProvider = appInfoDaoProvider;
  }

  /**
   * A new AppInfoRepository is built on every call. The dao provider is queried each time, so
   * whether the dao is shared depends on that provider.
   */
  @Override
  public AppInfoRepository get() {
    return newInstance((AppInfoDao) appInfoDaoProvider.get());
  }

  public static AppInfoRepository_Factory create(d_2 appInfoDaoProvider) {
    return new AppInfoRepository_Factory(appInfoDaoProvider);
  }

  public static AppInfoRepository newInstance(AppInfoDao appInfoDao) {
    return new AppInfoRepository(appInfoDao);
  }
}
