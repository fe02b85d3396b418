/*
 * Stateless factory for the KeyModule key-set flag; get boxes the boolean from KeyModule.provide,
 * which is always true.
 */
package com.tortelix.bridavik.feature.appearance;

import dagger.internal.Provider;

public final class AppearanceViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppearanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppearanceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the shared INSTANCE until create is first called, relying on
   * JVM class initialization.
   */
  public static final class InstanceHolder {
    static final AppearanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppearanceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
