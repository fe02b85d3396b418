/*
 * Wraps KeyModule.provide as a Dagger factory of Boolean; create returns one shared instance
 * instead of a new one per call.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery;

import dagger.internal.Provider;

public final class RecoveryProgressViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecoveryProgressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecoveryProgressViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when this holder class first initializes, on the first create call, and
   * JVM class initialization runs only once.
   */
  public static final class InstanceHolder {
    static final RecoveryProgressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecoveryProgressViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
