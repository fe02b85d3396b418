/*
 * Wraps LeaderboardViewModel's key-set contribution as a Dagger factory. get() boxes provide(),
 * which delegates to KeyModule.provide() and so yields true.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class LeaderboardViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The factory is stateless, so all callers share the InstanceHolder singleton.
   */
  public static LeaderboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LeaderboardViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final LeaderboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeaderboardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
