/*
 * Wraps KeyModule's constant true as a Dagger factory. get boxes the value returned by provide,
 * which delegates to KeyModule.provide, and create always returns the one instance held by
 * InstanceHolder.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange;

import dagger.internal.Provider;

public final class LongTermChangeViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LongTermChangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LongTermChangeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM builds this instance once, the first time InstanceHolder is touched.
     */
    static final LongTermChangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LongTermChangeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
