/*
 * Wraps KeyModule.provide in a factory with one shared instance; get returns the boxed result,
 * which is always true.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import dagger.internal.Provider;

public final class WebsiteBlockerViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same holder-created instance every time, built when InstanceHolder is first
   * loaded.
   */
  public static WebsiteBlockerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WebsiteBlockerViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final WebsiteBlockerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebsiteBlockerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
