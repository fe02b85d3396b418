/*
 * Exposes KeyModule.provide() as a Dagger factory of Boolean: get() and provide() both delegate to
 * it, and create() returns one shared instance.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class AchievementViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AchievementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder only on first access and only once, so every call returns
    // the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AchievementViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AchievementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AchievementViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
