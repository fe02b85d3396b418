/*
 * Wraps an AppInfoDao, taken from appInfoDaoProvider, into an AppInfoRepository via
 * DatabaseModule.INSTANCE, with a non-null check on the result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.AppInfoDao;
import com.tortelix.bridavik.repository.AppInfoRepository;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideAppInfoRepositoryFactory implements dagger.internal.Factory {
  private final Provider appInfoDaoProvider;

  private DatabaseModule_ProvideAppInfoRepositoryFactory(Provider appInfoDaoProvider) {
    this.appInfoDaoProvider = appInfoDaoProvider;
  }

  public static DatabaseModule_ProvideAppInfoRepositoryFactory create(Provider appInfoDaoProvider) {
    return new DatabaseModule_ProvideAppInfoRepositoryFactory(appInfoDaoProvider);
  }

  public static AppInfoRepository provideAppInfoRepository(AppInfoDao appInfoDao) {
    AppInfoRepository repository = DatabaseModule.INSTANCE.provideAppInfoRepository(appInfoDao);
    // Throws NullPointerException if the module returns null, so get() never yields null.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public AppInfoRepository get() {
    // Each call fetches a fresh value from appInfoDaoProvider; a value of the wrong type fails the
    // cast with ClassCastException.
    return provideAppInfoRepository((AppInfoDao) appInfoDaoProvider.get());
  }
}
