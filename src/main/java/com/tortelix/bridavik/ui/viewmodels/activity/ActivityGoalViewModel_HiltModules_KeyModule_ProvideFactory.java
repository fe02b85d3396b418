/*
 * Dagger factory for the key-set flag of ActivityGoalViewModel. provide forwards to
 * KeyModule.provide, get returns that value boxed, and create hands out the single InstanceHolder
 * instance.
 */
package com.tortelix.bridavik.ui.viewmodels.activity;

import dagger.internal.Provider;

@SuppressWarnings("KotlinInternal")
public final class ActivityGoalViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActivityGoalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return ActivityGoalViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActivityGoalViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when the JVM first initializes InstanceHolder through create.
     */
    static final ActivityGoalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivityGoalViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
