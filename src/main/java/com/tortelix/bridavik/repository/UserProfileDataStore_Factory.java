/*
 * Builds UserProfileDataStore instances from a Context provider. Each get() reads a Context, casts
 * it and hands it to newInstance, which creates a new data store on every call even when the
 * Context is reused.
 */
package com.tortelix.bridavik.repository;

import android.content.Context;

import dagger.internal.Provider;

public final class UserProfileDataStore_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private UserProfileDataStore_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserProfileDataStore get() {
    return newInstance((Context) contextProvider.get());
  }

  public static UserProfileDataStore_Factory create(Provider contextProvider) {
    return new UserProfileDataStore_Factory(contextProvider);
  }

  public static UserProfileDataStore newInstance(Context context) {
    return new UserProfileDataStore(context);
  }
}
