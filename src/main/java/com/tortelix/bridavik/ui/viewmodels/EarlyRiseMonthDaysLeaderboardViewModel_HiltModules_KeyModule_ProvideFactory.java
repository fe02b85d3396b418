/*
 * Wraps the key-set marker of EarlyRiseMonthDaysLeaderboardViewModel_HiltModules.KeyModule as a
 * factory. Both get and the static provide delegate to KeyModule.provide, which returns true, and
 * create returns one shared instance.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

/**
 * Provides the key-set marker of {@link EarlyRiseMonthDaysLeaderboardViewModel_HiltModules.KeyModule}.
 */
public final class EarlyRiseMonthDaysLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EarlyRiseMonthDaysLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EarlyRiseMonthDaysLeaderboardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE on the first access to InstanceHolder and does so
   * thread-safely, so every create call returns the same object.
   */
  public static final class InstanceHolder {
    static final EarlyRiseMonthDaysLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EarlyRiseMonthDaysLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
