/*
 * Supplies WorkManagerBehaviorReconciliationScheduler instances for Dagger, constructing one per
 * get call from the value the context provider returns.
 */
package com.tortelix.bridavik.repository.behavior;

import android.content.Context;

public final class WorkManagerBehaviorReconciliationScheduler_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider contextProvider;

  private WorkManagerBehaviorReconciliationScheduler_Factory(dagger.internal.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManagerBehaviorReconciliationScheduler get() {
    // Casts the provider's value to Context before construction, so a mistyped provider throws
    // ClassCastException here.
    return newInstance((Context) contextProvider.get());
  }

  public static WorkManagerBehaviorReconciliationScheduler_Factory create(
      dagger.internal.Provider contextProvider) {
    return new WorkManagerBehaviorReconciliationScheduler_Factory(contextProvider);
  }

  public static WorkManagerBehaviorReconciliationScheduler newInstance(Context context) {
    return new WorkManagerBehaviorReconciliationScheduler(context);
  }
}
