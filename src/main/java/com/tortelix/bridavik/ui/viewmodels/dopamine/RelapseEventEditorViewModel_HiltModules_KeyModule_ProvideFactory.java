/*
 * Supplies KeyModule.provide()'s value, which is always true, boxed as a Boolean through a Dagger
 * Factory, and create() returns one shared instance.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import dagger.internal.Provider;

public final class RelapseEventEditorViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RelapseEventEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RelapseEventEditorViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, so every create() call returns this same object.
     */
    static final RelapseEventEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RelapseEventEditorViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
