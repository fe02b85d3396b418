/*
 * Supplies KeyModule.provide()'s value, which is always true, boxed as a Boolean through a Dagger
 * Factory, and create() returns one shared instance held in a nested class.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import dagger.internal.Provider;

public final class HistoricalRelapseBackfillViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HistoricalRelapseBackfillViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HistoricalRelapseBackfillViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built on first access to InstanceHolder, so every create() call returns this same object.
     */
    static final HistoricalRelapseBackfillViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoricalRelapseBackfillViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
