package com.tortelix.bridavik.widget.data;

import android.content.Context;

import inject.Provider2;

public final class CustomCountdownDataStore_Factory implements Provider2 {
  private final Provider2 contextProvider;

  private CustomCountdownDataStore_Factory(Provider2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomCountdownDataStore get() {
    // Each get resolves the context anew and builds a fresh CustomCountdownDataStore. This factory
    // caches nothing between calls.
    return newInstance((Context) contextProvider.get());
  }

  public static CustomCountdownDataStore_Factory create(Provider2 contextProvider) {
    return new CustomCountdownDataStore_Factory(contextProvider);
  }

  public static CustomCountdownDataStore newInstance(Context context) {
    return new CustomCountdownDataStore(context);
  }
}
