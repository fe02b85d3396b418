/*
 * Exposes MasturbationFreeTotalLeaderboardViewModel's key-set contribution to Dagger as a factory.
 * get() boxes provide(), and provide() forwards to KeyModule.provide(), which returns true.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class MasturbationFreeTotalLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Takes no dependencies and returns the single InstanceHolder instance, which is created on
   * first access to that holder class.
   */
  public static MasturbationFreeTotalLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MasturbationFreeTotalLeaderboardViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final MasturbationFreeTotalLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MasturbationFreeTotalLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
