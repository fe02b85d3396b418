/*
 * Exposes HomeProfileSummaryViewModel's key-set contribution as a Dagger factory. get() boxes the
 * result of provide(), and provide() returns whatever KeyModule.provide() returns, which is true.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class HomeProfileSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, because the factory holds no state and needs no dependencies.
   */
  public static HomeProfileSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeProfileSummaryViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final HomeProfileSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeProfileSummaryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
