/*
 * Supplies the key-set flag for PersonalizationConsentViewModel by delegating to
 * KeyModule.provide(). create() returns one shared instance held in InstanceHolder, which the JVM
 * builds on first access. get() boxes the same constant true.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import dagger.internal.Provider;

public final class PersonalizationConsentViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PersonalizationConsentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PersonalizationConsentViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PersonalizationConsentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonalizationConsentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
