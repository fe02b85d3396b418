/*
 * Wraps KeyModule.provide as a Dagger factory whose get boxes the constant true into a Boolean.
 * create always returns the single instance kept in InstanceHolder, which is built when that
 * holder class is first initialized.
 */
package com.tortelix.bridavik.ui.viewmodels.auth;

import dagger.internal.Provider;

public final class SignupFlowSessionViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignupFlowSessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignupFlowSessionViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final SignupFlowSessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignupFlowSessionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
