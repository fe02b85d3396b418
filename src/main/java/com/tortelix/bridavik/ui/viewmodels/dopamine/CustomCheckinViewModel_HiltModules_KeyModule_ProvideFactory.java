/*
 * Supplies KeyModule.provide()'s value, which is always true, boxed as a Boolean through a Dagger
 * Factory, and create() returns one shared instance.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import dagger.internal.Provider;

public final class CustomCheckinViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomCheckinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomCheckinViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded, so every create() call returns this same object.
     */
    static final CustomCheckinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomCheckinViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
