/*
 * Dagger factory that constructs AndroidRelapseRecoveryReminderNotifier from an Android Context.
 * create() keeps the context provider; get() reads it afresh and hands the cast Context to
 * newInstance, which can also be called directly when a Context is already at hand.
 */
package com.tortelix.bridavik.repository.behavior;

import android.content.Context;

import dagger.internal.Provider;

public final class AndroidRelapseRecoveryReminderNotifier_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private AndroidRelapseRecoveryReminderNotifier_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidRelapseRecoveryReminderNotifier get() {
    return newInstance((Context) contextProvider.get());
  }

  public static AndroidRelapseRecoveryReminderNotifier_Factory create(
      Provider contextProvider) {
    return new AndroidRelapseRecoveryReminderNotifier_Factory(contextProvider);
  }

  public static AndroidRelapseRecoveryReminderNotifier newInstance(Context context) {
    return new AndroidRelapseRecoveryReminderNotifier(context);
  }
}
