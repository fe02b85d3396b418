/*
 * Dagger factory for DopamineCalendarViewModel's key entry: get boxes the true that provide
 * returns, provide forwards to KeyModule.provide, and create returns one shared instance.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class DopamineCalendarViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DopamineCalendarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DopamineCalendarViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * InstanceHolder initializes this once, the first time create reads it.
     */
    static final DopamineCalendarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DopamineCalendarViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
