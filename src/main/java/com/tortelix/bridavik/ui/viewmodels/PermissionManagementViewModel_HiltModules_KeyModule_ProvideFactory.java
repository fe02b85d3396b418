/*
 * Provides PermissionManagementViewModel's key-set contribution as a Dagger factory. get() boxes
 * provide(), which forwards to KeyModule.provide() and returns true.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

public final class PermissionManagementViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Needs no dependencies, so one shared InstanceHolder instance serves every caller.
   */
  public static PermissionManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PermissionManagementViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PermissionManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PermissionManagementViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
