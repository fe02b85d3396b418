/*
 * Wraps KeyModule.provide() in a Dagger factory. create() returns the single shared instance, and
 * get() returns provide()'s boolean, which is always true, boxed as a Boolean.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import dagger.internal.Provider;

public final class ForumPostDetailViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForumPostDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForumPostDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized lazily on first access to INSTANCE, so exactly one factory
   * object exists.
   */
  public static final class InstanceHolder {
    static final ForumPostDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForumPostDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
