/*
 * Supplies WorkManagerBehaviorFactProjectionScheduler instances for Dagger, building a fresh
 * scheduler from the context provider's value whenever get is called.
 */
package com.tortelix.bridavik.repository.behavior;

import android.content.Context;

public final class WorkManagerBehaviorFactProjectionScheduler_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider contextProvider;

  private WorkManagerBehaviorFactProjectionScheduler_Factory(dagger.internal.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManagerBehaviorFactProjectionScheduler get() {
    // The provider is queried on every call, and its value must be a Context or the cast throws
    // ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static WorkManagerBehaviorFactProjectionScheduler_Factory create(
      dagger.internal.Provider contextProvider) {
    return new WorkManagerBehaviorFactProjectionScheduler_Factory(contextProvider);
  }

  public static WorkManagerBehaviorFactProjectionScheduler newInstance(Context context) {
    return new WorkManagerBehaviorFactProjectionScheduler(context);
  }
}
