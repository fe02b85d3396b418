/*
 * Dagger factory for RelapseProbabilityPredictionViewModel's key set entry. get() boxes provide(),
 * which delegates to KeyModule.provide() and so returns true. create() returns one shared
 * instance, which the nested holder class builds the first time it is used.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class RelapseProbabilityPredictionViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RelapseProbabilityPredictionViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RelapseProbabilityPredictionViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final RelapseProbabilityPredictionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RelapseProbabilityPredictionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
