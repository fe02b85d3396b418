/*
 * Serves MasturbationFreeUninterruptedLeaderboardViewModel's key-set contribution as a Dagger
 * factory. get() boxes the boolean from provide(), which delegates to KeyModule.provide() and thus
 * returns true.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class MasturbationFreeUninterruptedLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the lazily created shared instance from InstanceHolder, since the factory holds no
   * state.
   */
  public static MasturbationFreeUninterruptedLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MasturbationFreeUninterruptedLeaderboardViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final MasturbationFreeUninterruptedLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MasturbationFreeUninterruptedLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
