/*
 * Builds SharedPreferencesProactiveProtectionInvitationStore from a Context Provider. create
 * stores the provider, and get pulls a Context and constructs a new store each time. newInstance
 * bypasses the provider.
 */
package com.tortelix.bridavik.repository.proactive;

import android.content.Context;

import dagger.internal.Provider;

public final class SharedPreferencesProactiveProtectionInvitationStore_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private SharedPreferencesProactiveProtectionInvitationStore_Factory(
      Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesProactiveProtectionInvitationStore get() {
    // Each call yields a separate store instance. A Provider that returns a non-Context value
    // throws ClassCastException here.
    return newInstance((Context) contextProvider.get());
  }

  public static SharedPreferencesProactiveProtectionInvitationStore_Factory create(
      Provider contextProvider) {
    return new SharedPreferencesProactiveProtectionInvitationStore_Factory(contextProvider);
  }

  public static SharedPreferencesProactiveProtectionInvitationStore newInstance(Context context) {
    return new SharedPreferencesProactiveProtectionInvitationStore(context);
  }
}
