/*
 * Supplies the boolean key-set marker for RelapseRecoveryFlowReminderViewModel by delegating to
 * its module's provide method, through one shared stateless factory instance.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import dagger.internal.Provider;

public final class RelapseRecoveryFlowReminderViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RelapseRecoveryFlowReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so each call hands back the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RelapseRecoveryFlowReminderViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Java initializes the holder class only on first access, so this instance is built lazily and
     * exactly once.
     */
    static final RelapseRecoveryFlowReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RelapseRecoveryFlowReminderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
