/*
 * Supplies AppDataViewModel objects to Dagger: create() stores a context provider, and every get()
 * pulls a Context from it and hands it to newInstance, which builds a fresh view model.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

import android.content.Context;

import dagger.internal.Provider;

public final class AppDataViewModel_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private AppDataViewModel_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDataViewModel get() {
    // A provider that yields something other than a Context fails this cast.
    return newInstance((Context) contextProvider.get());
  }

  public static AppDataViewModel_Factory create(Provider contextProvider) {
    return new AppDataViewModel_Factory(contextProvider);
  }

  public static AppDataViewModel newInstance(Context context) {
    return new AppDataViewModel(context);
  }
}
