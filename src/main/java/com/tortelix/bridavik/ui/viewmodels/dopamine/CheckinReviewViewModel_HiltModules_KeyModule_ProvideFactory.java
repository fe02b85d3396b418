/*
 * Supplies the Boolean from CheckinReviewViewModel_HiltModules.KeyModule.provide() through a
 * Dagger Factory, and create() hands out one shared factory instance instead of building a new
 * one.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import dagger.internal.Provider;

public final class CheckinReviewViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CheckinReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE is built the first time InstanceHolder is touched, so every create() call returns
    // that same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CheckinReviewViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final CheckinReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckinReviewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
