package com.tortelix.bridavik.repository.proactive;

import android.content.Context;

import md.d_2;

/**
 * Builds the invitation store from a Context.
 */
public final class SharedPreferencesProactiveProtectionInvitationStore_Factory implements d_2 {
  private final d_2 contextProvider;

  private SharedPreferencesProactiveProtectionInvitationStore_Factory(
      d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new store on each call. A non-Context value throws ClassCastException.
   */
  @Override
  public SharedPreferencesProactiveProtectionInvitationStore get() {
    return newInstance((Context) contextProvider.get());
  }

  public static SharedPreferencesProactiveProtectionInvitationStore_Factory create(
      d_2 contextProvider) {
    return new SharedPreferencesProactiveProtectionInvitationStore_Factory(contextProvider);
  }

  public static SharedPreferencesProactiveProtectionInvitationStore newInstance(Context context) {
    return new SharedPreferencesProactiveProtectionInvitationStore(context);
  }
}
