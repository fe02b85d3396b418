/*
 * Exposes KeyModule.provide as a Boolean Factory. get() boxes the static result, and create()
 * returns the single instance in InstanceHolder, which is built on first access to that nested
 * class.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import dagger.internal.Provider;

public final class ForumCreatePostViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForumCreatePostViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForumCreatePostViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ForumCreatePostViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForumCreatePostViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
