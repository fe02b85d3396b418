/*
 * Supplies KeyModule's key-set flag as a Dagger provider. create always returns one shared
 * instance held in InstanceHolder, which is built when that holder class is first loaded.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

public final class ProactiveProtectionMomentViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProactiveProtectionMomentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Both get and this static method route to KeyModule.provide, which returns true.
   */
  public static boolean provide() {
    return ProactiveProtectionMomentViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ProactiveProtectionMomentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProactiveProtectionMomentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
