package com.tortelix.bridavik.repository.behavior;

import md.d_2;

/**
 * Builds a new flag per get(), reading its configuration from the provider.
 */
public final class DefaultBehaviorUploadFeatureFlag_Factory implements d_2<DefaultBehaviorUploadFeatureFlag> {
  private final d_2<BehaviorMigrationFeatureConfig> configProvider;

  private DefaultBehaviorUploadFeatureFlag_Factory(
      d_2<BehaviorMigrationFeatureConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public DefaultBehaviorUploadFeatureFlag get() {
    return newInstance(configProvider.get());
  }

  public static DefaultBehaviorUploadFeatureFlag_Factory create(
      d_2<BehaviorMigrationFeatureConfig> configProvider) {
    return new DefaultBehaviorUploadFeatureFlag_Factory(configProvider);
  }

  /**
   * Use this when a feature config instance is already available.
   */
  public static DefaultBehaviorUploadFeatureFlag newInstance(
      BehaviorMigrationFeatureConfig config) {
    return new DefaultBehaviorUploadFeatureFlag(config);
  }
}
