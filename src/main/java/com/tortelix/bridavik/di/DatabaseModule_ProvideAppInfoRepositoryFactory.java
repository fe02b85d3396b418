package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.AppInfoDao;
import com.tortelix.bridavik.repository.AppInfoRepository;

import md.d_2;

/**
 * Builds an AppInfoRepository from whatever appInfoDaoProvider returns, on every get() call. The
 * factory holds only the provider.
 */
public final class DatabaseModule_ProvideAppInfoRepositoryFactory implements d_2 {
  private final d_2 appInfoDaoProvider;

  /**
   * Private, so create() is the only way to obtain a factory.
   */
  private DatabaseModule_ProvideAppInfoRepositoryFactory(d_2 appInfoDaoProvider) {
    this.appInfoDaoProvider = appInfoDaoProvider;
  }

  public static DatabaseModule_ProvideAppInfoRepositoryFactory create(d_2 appInfoDaoProvider) {
    return new DatabaseModule_ProvideAppInfoRepositoryFactory(appInfoDaoProvider);
  }

  public static AppInfoRepository provideAppInfoRepository(AppInfoDao appInfoDao) {
    AppInfoRepository repository = DatabaseModule.INSTANCE.provideAppInfoRepository(appInfoDao);
    a.a_2.f(repository);
    return repository;
  }

  @Override
  public AppInfoRepository get() {
    return provideAppInfoRepository((AppInfoDao) appInfoDaoProvider.get());
  }
}
