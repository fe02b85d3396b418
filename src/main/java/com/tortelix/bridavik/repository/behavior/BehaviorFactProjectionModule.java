/*
 * Hilt module that binds the fact projection owner and its WorkManager-based scheduler as
 * singleton-scoped interfaces.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public abstract class BehaviorFactProjectionModule {
  public static final int $stable = 0;

  /**
   * The worker entry point asks for DefaultBehaviorFactProjectionOwner directly, not through this
   * interface binding.
   */
  @Binds
  @Singleton
  public abstract BehaviorFactProjectionOwner bindOwner(DefaultBehaviorFactProjectionOwner value);

  @Binds
  @Singleton
  public abstract BehaviorFactProjectionWorkScheduler bindScheduler(WorkManagerBehaviorFactProjectionScheduler value);
}
