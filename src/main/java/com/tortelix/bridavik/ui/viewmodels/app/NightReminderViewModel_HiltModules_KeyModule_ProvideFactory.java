/*
 * Presents KeyModule.provide() as a Dagger factory: get() boxes the constant true into a Boolean,
 * and create() always returns the same single instance.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

import dagger.internal.Provider;

public final class NightReminderViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NightReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NightReminderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class whose INSTANCE is built once, on the holder's first initialization.
   */
  public static final class InstanceHolder {
    static final NightReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NightReminderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
