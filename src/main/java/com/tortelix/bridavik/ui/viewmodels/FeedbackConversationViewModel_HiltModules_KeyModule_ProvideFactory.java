/*
 * Exposes FeedbackConversationViewModel_HiltModules.KeyModule.provide as a factory. get boxes the
 * true returned by the static provide, and create always returns the shared InstanceHolder
 * instance.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

/**
 * Provides the key-set marker of {@link FeedbackConversationViewModel_HiltModules.KeyModule}.
 */
public final class FeedbackConversationViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeedbackConversationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeedbackConversationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when InstanceHolder is first initialised. The JVM guarantees this happens
   * once and thread-safely.
   */
  public static final class InstanceHolder {
    static final FeedbackConversationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackConversationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
