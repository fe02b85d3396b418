/*
 * Exposes KeyModule.provide as a factory with one shared instance; get boxes the boolean result,
 * which is always true.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import dagger.internal.Provider;

public final class UserDataViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserDataViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded on the first call to create, so INSTANCE is built once and lazily.
   */
  public static final class InstanceHolder {
    static final UserDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserDataViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
