/*
 * Yields the life vision view model's key-set entry as a Boolean; create returns one shared
 * instance and provide forwards to KeyModule.provide.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

import dagger.internal.Provider;

public final class HomeLifeVisionViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeLifeVisionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeLifeVisionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Not loaded until create first runs, so INSTANCE is created on demand and then reused.
   */
  public static final class InstanceHolder {
    static final HomeLifeVisionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeLifeVisionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
