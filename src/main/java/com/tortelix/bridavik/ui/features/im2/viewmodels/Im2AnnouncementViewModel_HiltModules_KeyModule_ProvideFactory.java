/*
 * Wraps KeyModule.provide as a Dagger factory: get boxes the boolean it returns. create returns
 * one shared instance held in InstanceHolder, which the JVM builds on first access through class
 * initialization.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

import dagger.internal.Provider;

public final class Im2AnnouncementViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static Im2AnnouncementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Im2AnnouncementViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final Im2AnnouncementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Im2AnnouncementViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
