/*
 * Provides KeyModule's constant true through a Dagger factory. get boxes provide's result, provide
 * delegates to KeyModule.provide, and create always returns the single instance in InstanceHolder.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange;

import dagger.internal.Provider;

public final class LongTermGoalViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LongTermGoalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LongTermGoalViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this instance once, on first use of InstanceHolder.
     */
    static final LongTermGoalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LongTermGoalViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
