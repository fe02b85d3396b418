/*
 * Supplies KeyModule's key-set entry to Dagger. Both get and the static provide delegate to
 * KeyModule.provide, which returns true.
 */
package com.tortelix.bridavik.ui.viewmodels.widget;

import dagger.internal.Provider;

public final class WidgetManagementViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WidgetManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WidgetManagementViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE on the first create call without explicit locking, and later calls
   * return that same instance.
   */
  public static final class InstanceHolder {
    static final WidgetManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WidgetManagementViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
