/*
 * Supplies WorkManagerRelapseRecoveryReminderScheduler instances for Dagger, building a new
 * scheduler from the context provider's current value every time get runs.
 */
package com.tortelix.bridavik.repository.behavior;

import android.content.Context;

public final class WorkManagerRelapseRecoveryReminderScheduler_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider contextProvider;

  private WorkManagerRelapseRecoveryReminderScheduler_Factory(dagger.internal.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManagerRelapseRecoveryReminderScheduler get() {
    // Queries the context provider on each call and casts the result to Context, throwing
    // ClassCastException if it is another type.
    return newInstance((Context) contextProvider.get());
  }

  public static WorkManagerRelapseRecoveryReminderScheduler_Factory create(
      dagger.internal.Provider contextProvider) {
    return new WorkManagerRelapseRecoveryReminderScheduler_Factory(contextProvider);
  }

  public static WorkManagerRelapseRecoveryReminderScheduler newInstance(Context context) {
    return new WorkManagerRelapseRecoveryReminderScheduler(context);
  }
}
