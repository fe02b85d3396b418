/*
 * Dagger factory for PictureViewModel's key set entry. get() and provide() both delegate to
 * KeyModule.provide(), so both return true. create() returns one shared instance that the holder
 * class builds on first use.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class PictureViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PictureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PictureViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PictureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PictureViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
