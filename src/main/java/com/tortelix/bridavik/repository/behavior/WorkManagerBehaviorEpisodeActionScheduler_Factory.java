/*
 * Supplies WorkManagerBehaviorEpisodeActionScheduler instances for Dagger, constructing a new
 * scheduler from the context provider's value on each get call.
 */
package com.tortelix.bridavik.repository.behavior;

import android.content.Context;

public final class WorkManagerBehaviorEpisodeActionScheduler_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider contextProvider;

  private WorkManagerBehaviorEpisodeActionScheduler_Factory(dagger.internal.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManagerBehaviorEpisodeActionScheduler get() {
    // Casts the provided value to Context; a provider of another type fails here with
    // ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static WorkManagerBehaviorEpisodeActionScheduler_Factory create(
      dagger.internal.Provider contextProvider) {
    return new WorkManagerBehaviorEpisodeActionScheduler_Factory(contextProvider);
  }

  public static WorkManagerBehaviorEpisodeActionScheduler newInstance(Context context) {
    return new WorkManagerBehaviorEpisodeActionScheduler(context);
  }
}
