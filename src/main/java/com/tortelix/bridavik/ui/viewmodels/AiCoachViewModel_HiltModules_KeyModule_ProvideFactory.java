/*
 * Exposes KeyModule.provide() as a Dagger factory of Boolean: get() and provide() both delegate to
 * it, and create() returns one shared instance.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class AiCoachViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AiCoachViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder once, on first access, so every call returns the same
    // object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AiCoachViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AiCoachViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AiCoachViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
