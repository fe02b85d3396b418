/*
 * Supplies HomeGoalReminderViewModel's Hilt key-set entry as a Dagger factory. Both get() and the
 * static provide() forward to the key module's provide().
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class HomeGoalReminderViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Every call returns the same stateless instance, which is built when InstanceHolder is first
   * loaded.
   */
  public static HomeGoalReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeGoalReminderViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final HomeGoalReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeGoalReminderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
