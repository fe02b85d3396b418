package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.sync.repository.SyncWorkScheduler;

import md.d_2;

/**
 * Builds the SyncWorkScheduler from a Context, not the database. The SyncRepository factory
 * consumes it, so its get() triggers this chain.
 */
public final class DatabaseModule_ProvideSyncWorkSchedulerFactory implements d_2 {
  private final d_2 contextProvider;

  private DatabaseModule_ProvideSyncWorkSchedulerFactory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncWorkScheduler get() {
    return provideSyncWorkScheduler((Context) contextProvider.get());
  }

  public static DatabaseModule_ProvideSyncWorkSchedulerFactory create(
      d_2 contextProvider) {
    return new DatabaseModule_ProvideSyncWorkSchedulerFactory(contextProvider);
  }

  /**
   * Static, so callers holding a Context can build a scheduler without the factory.
   */
  public static SyncWorkScheduler provideSyncWorkScheduler(Context context) {
    SyncWorkScheduler scheduler = DatabaseModule.INSTANCE.provideSyncWorkScheduler(context);
    a.a_2.f(scheduler);
    return scheduler;
  }
}
