package com.tortelix.bridavik.ui.viewmodels.app;

import com.tortelix.bridavik.repository.AppInfoRepository;

import dagger.internal.Provider;

/**
 * Each get() fetches the repository from the provider and wraps it in a new AppInfoViewModel. A
 * provider that returns another type fails the cast.
 */
public final class AppInfoViewModel_Factory implements dagger.internal.Factory {
  private final Provider appInfoRepositoryProvider;

  private AppInfoViewModel_Factory(Provider appInfoRepositoryProvider) {
    this.appInfoRepositoryProvider = appInfoRepositoryProvider;
  }

  @Override
  public AppInfoViewModel get() {
    return newInstance((AppInfoRepository) appInfoRepositoryProvider.get());
  }

  public static AppInfoViewModel_Factory create(Provider appInfoRepositoryProvider) {
    return new AppInfoViewModel_Factory(appInfoRepositoryProvider);
  }

  public static AppInfoViewModel newInstance(AppInfoRepository appInfoRepository) {
    return new AppInfoViewModel(appInfoRepository);
  }
}
