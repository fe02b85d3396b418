/*
 * Supplies the key-set flag for MemberCenterViewModel to Dagger. get boxes the value of
 * KeyModule.provide, which is always true.
 */
package com.tortelix.bridavik.ui.viewmodels.billing;

import dagger.internal.Provider;

public final class MemberCenterViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the single INSTANCE on every call; the holder class initializes it on first access.
   */
  public static MemberCenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MemberCenterViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final MemberCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MemberCenterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
