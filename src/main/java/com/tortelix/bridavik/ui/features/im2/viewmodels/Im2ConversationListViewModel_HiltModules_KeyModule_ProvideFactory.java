/*
 * Wraps KeyModule.provide as a Dagger factory that boxes its boolean. create returns the single
 * instance kept in InstanceHolder, which the JVM creates on first access through lazy class
 * initialization.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

import dagger.internal.Provider;

public final class Im2ConversationListViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static Im2ConversationListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Im2ConversationListViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final Im2ConversationListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Im2ConversationListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
