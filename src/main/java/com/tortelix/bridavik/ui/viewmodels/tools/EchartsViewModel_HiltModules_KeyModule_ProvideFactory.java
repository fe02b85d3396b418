/*
 * Wraps KeyModule.provide for Dagger: get boxes its result, which is always true. create returns
 * one shared instance held in InstanceHolder, built when that holder class is first used.
 */
package com.tortelix.bridavik.ui.viewmodels.tools;

import dagger.internal.Provider;

public final class EchartsViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EchartsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EchartsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final EchartsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EchartsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
