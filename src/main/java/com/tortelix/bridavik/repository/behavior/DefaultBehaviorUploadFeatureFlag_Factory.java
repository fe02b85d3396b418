/*
 * Creates DefaultBehaviorUploadFeatureFlag from a BehaviorMigrationFeatureConfig provider. get
 * resolves the config on each call and passes it through newInstance to the constructor, keeping
 * no flag instance.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class DefaultBehaviorUploadFeatureFlag_Factory implements dagger.internal.Factory<DefaultBehaviorUploadFeatureFlag> {
  private final Provider<BehaviorMigrationFeatureConfig> configProvider;

  private DefaultBehaviorUploadFeatureFlag_Factory(
      Provider<BehaviorMigrationFeatureConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public DefaultBehaviorUploadFeatureFlag get() {
    return newInstance(configProvider.get());
  }

  public static DefaultBehaviorUploadFeatureFlag_Factory create(
      Provider<BehaviorMigrationFeatureConfig> configProvider) {
    return new DefaultBehaviorUploadFeatureFlag_Factory(configProvider);
  }

  /**
   * Direct path for callers that already hold the config, with no provider lookup.
   */
  public static DefaultBehaviorUploadFeatureFlag newInstance(
      BehaviorMigrationFeatureConfig config) {
    return new DefaultBehaviorUploadFeatureFlag(config);
  }
}
