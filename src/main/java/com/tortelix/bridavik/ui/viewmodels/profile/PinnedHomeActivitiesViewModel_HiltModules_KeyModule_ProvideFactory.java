/*
 * Exposes KeyModule's key-set flag for PinnedHomeActivitiesViewModel. create() hands back the
 * single InstanceHolder instance, which is initialized on first access. get() boxes provide()'s
 * constant true.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import dagger.internal.Provider;

public final class PinnedHomeActivitiesViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PinnedHomeActivitiesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PinnedHomeActivitiesViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PinnedHomeActivitiesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinnedHomeActivitiesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
