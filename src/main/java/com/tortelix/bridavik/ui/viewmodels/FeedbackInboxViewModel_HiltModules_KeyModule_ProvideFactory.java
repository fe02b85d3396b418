/*
 * Factory that supplies the key-set marker of FeedbackInboxViewModel_HiltModules.KeyModule. Both
 * get and provide return KeyModule.provide(), which is true.
 */
package com.tortelix.bridavik.ui.viewmodels;

import dagger.internal.Provider;

/**
 * Provides the key-set marker of {@link FeedbackInboxViewModel_HiltModules.KeyModule}.
 */
public final class FeedbackInboxViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeedbackInboxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeedbackInboxViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder lazily and once, so create always hands back the same factory.
   */
  public static final class InstanceHolder {
    static final FeedbackInboxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackInboxViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
