/*
 * Supplies the key module's true marker through Dagger's factory interface, using one shared
 * instance.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

import dagger.internal.Provider;

public final class Im2PlaceholderViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide.
    return provide();
  }

  /**
   * Returns the same instance on every call because the holder class is initialized once, on first
   * use.
   */
  public static Im2PlaceholderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Im2PlaceholderViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final Im2PlaceholderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Im2PlaceholderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
