package com.tortelix.bridavik.ui.viewmodels.auth;

import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionCoordinator;

import md.Provider2;

/**
 * Supplies a new SignupFlowSessionViewModel on every get call. The coordinator is resolved at that
 * moment, not when the factory is created.
 */
public final class SignupFlowSessionViewModel_Factory implements Provider2<SignupFlowSessionViewModel> {
  private final Provider2<SignupFlowSessionCoordinator> coordinatorProvider;

  private SignupFlowSessionViewModel_Factory(
      Provider2<SignupFlowSessionCoordinator> coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public SignupFlowSessionViewModel get() {
    return newInstance(coordinatorProvider.get());
  }

  /**
   * Private construction makes this the only entry point. The provider is not resolved here.
   */
  public static SignupFlowSessionViewModel_Factory create(
      Provider2<SignupFlowSessionCoordinator> coordinatorProvider) {
    return new SignupFlowSessionViewModel_Factory(coordinatorProvider);
  }

  public static SignupFlowSessionViewModel newInstance(SignupFlowSessionCoordinator coordinator) {
    return new SignupFlowSessionViewModel(coordinator);
  }
}
