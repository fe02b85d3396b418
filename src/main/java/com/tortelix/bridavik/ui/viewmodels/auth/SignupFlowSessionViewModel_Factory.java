/*
 * Builds a new SignupFlowSessionViewModel on each get from the coordinator provider, via
 * newInstance. AuthViewModel's factory also takes a SignupFlowSessionCoordinator provider, so the
 * supplied providers, not this class, decide whether both view models see one coordinator
 * instance.
 */
package com.tortelix.bridavik.ui.viewmodels.auth;

import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionCoordinator;

import dagger.internal.Provider;

public final class SignupFlowSessionViewModel_Factory implements dagger.internal.Factory<SignupFlowSessionViewModel> {
  private final Provider<SignupFlowSessionCoordinator> coordinatorProvider;

  private SignupFlowSessionViewModel_Factory(
      Provider<SignupFlowSessionCoordinator> coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public SignupFlowSessionViewModel get() {
    return newInstance(coordinatorProvider.get());
  }

  public static SignupFlowSessionViewModel_Factory create(
      Provider<SignupFlowSessionCoordinator> coordinatorProvider) {
    return new SignupFlowSessionViewModel_Factory(coordinatorProvider);
  }

  /**
   * Direct construction path for code that already holds a coordinator.
   */
  public static SignupFlowSessionViewModel newInstance(SignupFlowSessionCoordinator coordinator) {
    return new SignupFlowSessionViewModel(coordinator);
  }
}
