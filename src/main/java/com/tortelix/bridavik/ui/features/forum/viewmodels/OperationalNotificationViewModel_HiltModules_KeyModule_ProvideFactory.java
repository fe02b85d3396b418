/*
 * Turns KeyModule.provide() into a Dagger factory. create() returns a single shared instance, and
 * get() boxes the boolean from provide(), which is always true.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import dagger.internal.Provider;

public final class OperationalNotificationViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OperationalNotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OperationalNotificationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so all callers receive the
   * same INSTANCE.
   */
  public static final class InstanceHolder {
    static final OperationalNotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OperationalNotificationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
