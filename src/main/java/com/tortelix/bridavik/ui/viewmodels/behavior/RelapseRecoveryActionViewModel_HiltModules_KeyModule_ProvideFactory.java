/*
 * Wraps KeyModule.provide as a factory whose get returns the boxed result; create always returns
 * one shared instance rather than allocating a new one.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import dagger.internal.Provider;

public final class RelapseRecoveryActionViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RelapseRecoveryActionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RelapseRecoveryActionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built when this class first initialises, on the first create call.
   */
  public static final class InstanceHolder {
    static final RelapseRecoveryActionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RelapseRecoveryActionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
