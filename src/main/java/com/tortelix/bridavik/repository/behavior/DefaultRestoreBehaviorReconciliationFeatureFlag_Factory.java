package com.tortelix.bridavik.repository.behavior;

import md.d_2;

/**
 * Builds the restore-reconciliation feature flag from a BehaviorMigrationFeatureConfig provider.
 */
public final class DefaultRestoreBehaviorReconciliationFeatureFlag_Factory implements d_2 {
  private final d_2 configProvider;

  private DefaultRestoreBehaviorReconciliationFeatureFlag_Factory(
      d_2 configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public DefaultRestoreBehaviorReconciliationFeatureFlag get() {
    // Each call reads the config provider again and returns a new flag instance.
    return newInstance((BehaviorMigrationFeatureConfig) configProvider.get());
  }

  public static DefaultRestoreBehaviorReconciliationFeatureFlag_Factory create(
      d_2 configProvider) {
    return new DefaultRestoreBehaviorReconciliationFeatureFlag_Factory(configProvider);
  }

  public static DefaultRestoreBehaviorReconciliationFeatureFlag newInstance(
      BehaviorMigrationFeatureConfig config) {
    return new DefaultRestoreBehaviorReconciliationFeatureFlag(config);
  }
}
