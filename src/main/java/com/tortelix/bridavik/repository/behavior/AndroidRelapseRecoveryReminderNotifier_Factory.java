package com.tortelix.bridavik.repository.behavior;

import android.content.Context;

import md.d_2;

/**
 * Creates the reminder notifier from a provided Android Context.
 */
public final class AndroidRelapseRecoveryReminderNotifier_Factory implements d_2 {
  private final d_2 contextProvider;

  private AndroidRelapseRecoveryReminderNotifier_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new notifier, and the Context is fetched from the provider at that moment.
   */
  @Override
  public AndroidRelapseRecoveryReminderNotifier get() {
    return newInstance((Context) contextProvider.get());
  }

  public static AndroidRelapseRecoveryReminderNotifier_Factory create(
      d_2 contextProvider) {
    return new AndroidRelapseRecoveryReminderNotifier_Factory(contextProvider);
  }

  public static AndroidRelapseRecoveryReminderNotifier newInstance(Context context) {
    return new AndroidRelapseRecoveryReminderNotifier(context);
  }
}
