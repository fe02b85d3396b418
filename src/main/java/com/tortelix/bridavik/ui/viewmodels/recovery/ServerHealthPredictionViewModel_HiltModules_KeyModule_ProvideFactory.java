/*
 * Exposes KeyModule.provide as a Dagger Boolean factory; get and the static provide both forward
 * to it, and create hands out one shared instance.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery;

import dagger.internal.Provider;

public final class ServerHealthPredictionViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ServerHealthPredictionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ServerHealthPredictionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is built on the first create call, and class initialization makes sure
   * it is built once.
   */
  public static final class InstanceHolder {
    static final ServerHealthPredictionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServerHealthPredictionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
