/*
 * Creates a SyncWorkScheduler from a Context: get() obtains the Context from its provider, and the
 * static provideSyncWorkScheduler asks DatabaseModule.INSTANCE for the scheduler and rejects null.
 * No scheduler is cached, so each get() goes back to the module.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.sync.repository.SyncWorkScheduler;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideSyncWorkSchedulerFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private DatabaseModule_ProvideSyncWorkSchedulerFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncWorkScheduler get() {
    return provideSyncWorkScheduler((Context) contextProvider.get());
  }

  public static DatabaseModule_ProvideSyncWorkSchedulerFactory create(
      Provider contextProvider) {
    return new DatabaseModule_ProvideSyncWorkSchedulerFactory(contextProvider);
  }

  public static SyncWorkScheduler provideSyncWorkScheduler(Context context) {
    SyncWorkScheduler scheduler = DatabaseModule.INSTANCE.provideSyncWorkScheduler(context);
    // NullPointerException here if the module yields no scheduler.
    dagger.internal.Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }
}
