/*
 * Exposes KeyModule.provide, which always returns true, as a Dagger factory for
 * CheckinRecordDetailViewModel's key set; get boxes that value into a Boolean.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import dagger.internal.Provider;

public final class CheckinRecordDetailViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CheckinRecordDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CheckinRecordDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created lazily when this holder is first touched, which create triggers, and JVM
   * class initialization makes that happen only once.
   */
  public static final class InstanceHolder {
    static final CheckinRecordDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckinRecordDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
