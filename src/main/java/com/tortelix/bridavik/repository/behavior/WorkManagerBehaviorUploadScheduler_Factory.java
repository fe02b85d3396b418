/*
 * Supplies WorkManagerBehaviorUploadScheduler instances for Dagger, creating a new scheduler from
 * the context provider's value on each get call.
 */
package com.tortelix.bridavik.repository.behavior;

import android.content.Context;

public final class WorkManagerBehaviorUploadScheduler_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider contextProvider;

  private WorkManagerBehaviorUploadScheduler_Factory(dagger.internal.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManagerBehaviorUploadScheduler get() {
    // The provider's result must be a Context; any other type makes this cast throw
    // ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static WorkManagerBehaviorUploadScheduler_Factory create(
      dagger.internal.Provider contextProvider) {
    return new WorkManagerBehaviorUploadScheduler_Factory(contextProvider);
  }

  public static WorkManagerBehaviorUploadScheduler newInstance(Context context) {
    return new WorkManagerBehaviorUploadScheduler(context);
  }
}
