/*
 * Exposes the KeyModule flag through Dagger's Factory interface. get boxes the boolean that
 * provide returns, which is always true.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import dagger.internal.Provider;

public final class CloudSyncSessionViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CloudSyncSessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // This uses the lazy-holder idiom: INSTANCE is built when InstanceHolder first loads, so every
    // create call returns the same stateless object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CloudSyncSessionViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final CloudSyncSessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CloudSyncSessionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
