/*
 * Creates DefaultRestoreBehaviorReconciliationFeatureFlag over a BehaviorMigrationFeatureConfig.
 * The config is read from its provider only when get is called, so each get returns a new flag
 * built on whatever config the provider supplies at that moment.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class DefaultRestoreBehaviorReconciliationFeatureFlag_Factory implements dagger.internal.Factory {
  private final Provider configProvider;

  private DefaultRestoreBehaviorReconciliationFeatureFlag_Factory(
      Provider configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public DefaultRestoreBehaviorReconciliationFeatureFlag get() {
    // If the provider returns any other type, this cast throws ClassCastException.
    return newInstance((BehaviorMigrationFeatureConfig) configProvider.get());
  }

  public static DefaultRestoreBehaviorReconciliationFeatureFlag_Factory create(
      Provider configProvider) {
    return new DefaultRestoreBehaviorReconciliationFeatureFlag_Factory(configProvider);
  }

  public static DefaultRestoreBehaviorReconciliationFeatureFlag newInstance(
      BehaviorMigrationFeatureConfig config) {
    return new DefaultRestoreBehaviorReconciliationFeatureFlag(config);
  }
}
