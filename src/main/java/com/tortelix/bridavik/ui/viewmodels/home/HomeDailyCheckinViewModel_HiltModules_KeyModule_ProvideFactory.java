/*
 * Daily check-in key-set factory: get autoboxes provide(), which forwards to KeyModule.provide and
 * returns true.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

import dagger.internal.Provider;

public final class HomeDailyCheckinViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeDailyCheckinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeDailyCheckinViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization of this holder on the first create call builds the single instance lazily
   * and only once.
   */
  public static final class InstanceHolder {
    static final HomeDailyCheckinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeDailyCheckinViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
