package com.tortelix.bridavik.ui.viewmodels.app;

import android.content.Context;

import inject.Provider2;

/**
 * Builds a fresh AppDataViewModel on every get(). The context is fetched from the provider at that
 * moment, not when the factory is created.
 */
public final class AppDataViewModel_Factory implements Provider2 {
  private final Provider2 contextProvider;

  private AppDataViewModel_Factory(Provider2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDataViewModel get() {
    return newInstance((Context) contextProvider.get());
  }

  public static AppDataViewModel_Factory create(Provider2 contextProvider) {
    return new AppDataViewModel_Factory(contextProvider);
  }

  public static AppDataViewModel newInstance(Context context) {
    return new AppDataViewModel(context);
  }
}
