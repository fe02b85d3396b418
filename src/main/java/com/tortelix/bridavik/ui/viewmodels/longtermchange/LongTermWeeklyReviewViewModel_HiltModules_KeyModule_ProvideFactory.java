package com.tortelix.bridavik.ui.viewmodels.longtermchange;

import dagger.internal.Provider;

/**
 * Supplies the key-set flag for LongTermWeeklyReviewViewModel through Provider. It holds no
 * state, so every caller shares one instance.
 */
public final class LongTermWeeklyReviewViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LongTermWeeklyReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LongTermWeeklyReviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This class loads on the first create() call, and JVM class initialization builds INSTANCE
   * exactly once, thread-safely.
   */
  public static final class InstanceHolder {
    static final LongTermWeeklyReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LongTermWeeklyReviewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
