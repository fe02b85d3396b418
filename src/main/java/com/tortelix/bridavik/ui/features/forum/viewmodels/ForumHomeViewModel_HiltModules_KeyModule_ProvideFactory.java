/*
 * Exposes KeyModule.provide as a Boolean Factory. get() boxes the static result, and create()
 * returns the shared instance from InstanceHolder, which is built on first use.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import dagger.internal.Provider;

public final class ForumHomeViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForumHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForumHomeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ForumHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForumHomeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
