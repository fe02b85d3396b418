package com.tortelix.bridavik.repository;

import android.content.Context;

import md.d_2;

/**
 * Creates a new UserProfileDataStore from the Context on each get().
 */
public final class UserProfileDataStore_Factory implements d_2 {
  private final d_2 contextProvider;

  private UserProfileDataStore_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserProfileDataStore get() {
    return newInstance((Context) contextProvider.get());
  }

  public static UserProfileDataStore_Factory create(d_2 contextProvider) {
    return new UserProfileDataStore_Factory(contextProvider);
  }

  public static UserProfileDataStore newInstance(Context context) {
    return new UserProfileDataStore(context);
  }
}
