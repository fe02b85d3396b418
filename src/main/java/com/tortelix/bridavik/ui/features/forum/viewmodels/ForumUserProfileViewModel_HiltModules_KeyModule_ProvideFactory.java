/*
 * Adapts KeyModule.provide() to Dagger's factory interface. create() returns one shared instance,
 * and get() returns the boxed result of provide(), which is always true.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import dagger.internal.Provider;

public final class ForumUserProfileViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForumUserProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForumUserProfileViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily initialized on first access, so every create() call returns this same single INSTANCE.
   */
  public static final class InstanceHolder {
    static final ForumUserProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForumUserProfileViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
