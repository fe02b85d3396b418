/*
 * Dagger factory for PornFreeUninterruptedLeaderboardViewModel's key set entry. get() boxes
 * provide(), which delegates to KeyModule.provide() and so returns true. create() takes no
 * arguments and returns one shared instance, which the nested holder class builds the first time
 * it is used.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class PornFreeUninterruptedLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PornFreeUninterruptedLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PornFreeUninterruptedLeaderboardViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PornFreeUninterruptedLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PornFreeUninterruptedLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
