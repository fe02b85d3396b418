/*
 * Supplies one BehaviorMigrationFeatureConfig to the singleton component, built with both of its
 * flags set to true.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public final class BehaviorMigrationFeatureConfigModule {
  public static final int $stable = 0;
  /**
   * Shared module object that the provider factory calls, since the private constructor allows no
   * other instance.
   */
  public static final BehaviorMigrationFeatureConfigModule INSTANCE = new BehaviorMigrationFeatureConfigModule();

  private BehaviorMigrationFeatureConfigModule() {
  }

  @Provides
  @Singleton
  public final BehaviorMigrationFeatureConfig provideBehaviorMigrationFeatureConfig() {
    // Both arguments are fixed true, so every injected consumer sees the same config.
    return new BehaviorMigrationFeatureConfig(true, true);
  }
}
