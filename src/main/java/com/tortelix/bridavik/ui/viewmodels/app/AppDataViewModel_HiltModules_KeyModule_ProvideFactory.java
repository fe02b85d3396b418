/*
 * Wraps KeyModule.provide() as a Dagger factory whose get() boxes the constant true into a
 * Boolean; create() always returns one shared instance.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

import dagger.internal.Provider;

public final class AppDataViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppDataViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: INSTANCE is built once, when the class is initialized on first access to
   * INSTANCE.
   */
  public static final class InstanceHolder {
    static final AppDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppDataViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
