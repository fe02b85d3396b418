/*
 * Makes KeyModule's key-set flag available as a Dagger Factory. get forwards to provide, which
 * always yields true, and create hands out the one stateless instance.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import dagger.internal.Provider;

public final class HomeTimeVisibilityViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeTimeVisibilityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder holds the instance so that it is built only when a create call first loads
    // the holder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeTimeVisibilityViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final HomeTimeVisibilityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeTimeVisibilityViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
