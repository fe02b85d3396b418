/*
 * Supplies the feature config by delegating to the module's shared INSTANCE. create() always
 * returns one reused factory held in InstanceHolder.
 */
package com.tortelix.bridavik.repository.behavior;

public final class BehaviorMigrationFeatureConfigModule_ProvideBehaviorMigrationFeatureConfigFactory implements dagger.internal.Provider {
  @Override
  public BehaviorMigrationFeatureConfig get() {
    return provideBehaviorMigrationFeatureConfig();
  }

  public static BehaviorMigrationFeatureConfigModule_ProvideBehaviorMigrationFeatureConfigFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static BehaviorMigrationFeatureConfig provideBehaviorMigrationFeatureConfig() {
    BehaviorMigrationFeatureConfig config = BehaviorMigrationFeatureConfigModule.INSTANCE.provideBehaviorMigrationFeatureConfig();
    // Throws if the module returned null, so consumers never receive a null config.
    dagger.internal.Preconditions.checkNotNullFromProvides(config);
    return config;
  }

  /**
   * Holder class defers building the factory until create() first reads INSTANCE, and the JVM's
   * class initialization builds it once.
   */
  public static final class InstanceHolder {
    static final BehaviorMigrationFeatureConfigModule_ProvideBehaviorMigrationFeatureConfigFactory INSTANCE = new BehaviorMigrationFeatureConfigModule_ProvideBehaviorMigrationFeatureConfigFactory();

    private InstanceHolder() {
    }
  }
}
