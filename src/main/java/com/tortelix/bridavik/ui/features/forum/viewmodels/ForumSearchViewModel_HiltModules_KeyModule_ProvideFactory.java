/*
 * Presents KeyModule.provide() as a Dagger factory. create() always returns the same instance, and
 * get() boxes provide()'s result, which is always true.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import dagger.internal.Provider;

public final class ForumSearchViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForumSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForumSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized by the JVM on the first create() call, after which that single INSTANCE is reused.
   */
  public static final class InstanceHolder {
    static final ForumSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForumSearchViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
