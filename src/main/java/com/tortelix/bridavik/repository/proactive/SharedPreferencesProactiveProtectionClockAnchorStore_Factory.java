/*
 * Builds SharedPreferencesProactiveProtectionClockAnchorStore from a Context Provider. create
 * stores the provider, and get pulls a Context and constructs a fresh store on every call.
 * newInstance builds a store directly from a Context.
 */
package com.tortelix.bridavik.repository.proactive;

import android.content.Context;

import dagger.internal.Provider;

public final class SharedPreferencesProactiveProtectionClockAnchorStore_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private SharedPreferencesProactiveProtectionClockAnchorStore_Factory(
      Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesProactiveProtectionClockAnchorStore get() {
    // Nothing is cached here, so any sharing of the store has to come from the scope around this
    // factory. A value that is not a Context throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static SharedPreferencesProactiveProtectionClockAnchorStore_Factory create(
      Provider contextProvider) {
    return new SharedPreferencesProactiveProtectionClockAnchorStore_Factory(contextProvider);
  }

  public static SharedPreferencesProactiveProtectionClockAnchorStore newInstance(
      Context context) {
    return new SharedPreferencesProactiveProtectionClockAnchorStore(context);
  }
}
