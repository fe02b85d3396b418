/*
 * Provides KeyModule's constant true as a Dagger factory. get boxes the result of provide, which
 * delegates to KeyModule.provide, and create always returns the one shared instance held in
 * InstanceHolder.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

import dagger.internal.Provider;

public final class HomeStreakSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeStreakSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeStreakSummaryViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this instance once, the first time InstanceHolder is used.
     */
    static final HomeStreakSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeStreakSummaryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
