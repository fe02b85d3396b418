/*
 * Dagger factory for DopamineScoreCalculationViewModel's key entry: get boxes the true returned by
 * provide, provide forwards to KeyModule.provide, and create always returns the single instance
 * held by InstanceHolder.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class DopamineScoreCalculationViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DopamineScoreCalculationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DopamineScoreCalculationViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once, the first time InstanceHolder is accessed, and reused by every create call.
     */
    static final DopamineScoreCalculationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DopamineScoreCalculationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
