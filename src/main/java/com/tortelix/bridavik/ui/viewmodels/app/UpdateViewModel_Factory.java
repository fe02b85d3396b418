/*
 * Makes UpdateViewModel objects for Dagger: create() holds an UpdateController provider, and every
 * get() takes a controller from it and hands it to newInstance, which constructs a new view model.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

import com.tortelix.bridavik.update.UpdateController;

import dagger.internal.Provider;

public final class UpdateViewModel_Factory implements dagger.internal.Factory {
  private final Provider controllerProvider;

  private UpdateViewModel_Factory(Provider controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public UpdateViewModel get() {
    // A value from the provider that is not an UpdateController fails this cast.
    return newInstance((UpdateController) controllerProvider.get());
  }

  public static UpdateViewModel_Factory create(Provider controllerProvider) {
    return new UpdateViewModel_Factory(controllerProvider);
  }

  public static UpdateViewModel newInstance(UpdateController controller) {
    return new UpdateViewModel(controller);
  }
}
