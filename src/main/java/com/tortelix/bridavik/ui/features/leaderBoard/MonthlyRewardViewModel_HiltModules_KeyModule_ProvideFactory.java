/*
 * Exposes KeyModule.provide through Dagger's Factory interface, with both get and the static
 * provide delegating to it.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import dagger.internal.Provider;

public final class MonthlyRewardViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MonthlyRewardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance held by InstanceHolder, which the JVM creates when that class is
    // first used, so every create call shares one object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MonthlyRewardViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final MonthlyRewardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MonthlyRewardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
