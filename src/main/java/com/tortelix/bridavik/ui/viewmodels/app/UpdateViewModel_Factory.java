package com.tortelix.bridavik.ui.viewmodels.app;

import com.tortelix.bridavik.update.UpdateController;

import inject.Provider2;

/**
 * Each get() fetches the controller from the provider and returns a new UpdateViewModel. A result
 * of another type fails the cast.
 */
public final class UpdateViewModel_Factory implements Provider2 {
  private final Provider2 controllerProvider;

  private UpdateViewModel_Factory(Provider2 controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public UpdateViewModel get() {
    return newInstance((UpdateController) controllerProvider.get());
  }

  public static UpdateViewModel_Factory create(Provider2 controllerProvider) {
    return new UpdateViewModel_Factory(controllerProvider);
  }

  public static UpdateViewModel newInstance(UpdateController controller) {
    return new UpdateViewModel(controller);
  }
}
