/*
 * Dagger factory for DopamineCheckinViewModel's key entry: get boxes the result of provide,
 * provide returns KeyModule.provide's constant true, and create returns one shared instance.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class DopamineCheckinViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DopamineCheckinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DopamineCheckinViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built once, on the first read of InstanceHolder, and reused by every create call.
     */
    static final DopamineCheckinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DopamineCheckinViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
