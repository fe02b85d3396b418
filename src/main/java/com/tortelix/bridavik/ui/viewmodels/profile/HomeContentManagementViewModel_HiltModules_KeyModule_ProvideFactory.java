/*
 * Wraps KeyModule's constant flag in a Factory so that Dagger can request it. get returns
 * provide's result, true, boxed as a Boolean.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import dagger.internal.Provider;

public final class HomeContentManagementViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeContentManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // A single shared instance is enough because the factory has no fields. InstanceHolder creates
    // it lazily, on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeContentManagementViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final HomeContentManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeContentManagementViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
