package com.tortelix.bridavik.ui.viewmodels.app;

import android.content.Context;
import com.tortelix.bridavik.repository.AppInfoRepository;

import dagger.internal.Provider;

/**
 * Each get() fetches the repository and the application context from their providers and wraps them
 * in a new AppInfoViewModel. A provider that returns another type fails the cast.
 */
public final class AppInfoViewModel_Factory implements dagger.internal.Factory {
  private final Provider appInfoRepositoryProvider;

  private final Provider contextProvider;

  private AppInfoViewModel_Factory(Provider appInfoRepositoryProvider, Provider contextProvider) {
    this.appInfoRepositoryProvider = appInfoRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInfoViewModel get() {
    return newInstance((AppInfoRepository) appInfoRepositoryProvider.get(), (Context) contextProvider.get());
  }

  public static AppInfoViewModel_Factory create(Provider appInfoRepositoryProvider, Provider contextProvider) {
    return new AppInfoViewModel_Factory(appInfoRepositoryProvider, contextProvider);
  }

  public static AppInfoViewModel newInstance(AppInfoRepository appInfoRepository, Context context) {
    return new AppInfoViewModel(appInfoRepository, context);
  }
}
