/*
 * Supplies the key-set entry for SettingsAppearanceSummaryViewModel through one shared factory;
 * get and provide both defer to KeyModule.provide.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import dagger.internal.Provider;

public final class SettingsAppearanceSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingsAppearanceSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingsAppearanceSummaryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on first use by create, so INSTANCE is built lazily and
   * only a single time.
   */
  public static final class InstanceHolder {
    static final SettingsAppearanceSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsAppearanceSummaryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
