package com.tortelix.bridavik.ui.viewmodels.billing;

import inject.Provider2;

public final class MemberCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Provider2 {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MemberCenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always the same instance, created once when InstanceHolder is first loaded.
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
