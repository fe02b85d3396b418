/*
 * Builds SosInterventionViewModel objects for Dagger from a projection factory provider and a
 * SavedStateHandle provider, asking both again on each get call.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

public final class SosInterventionViewModel_Factory implements dagger.internal.Factory {
  private final Provider projectionFactoryProvider;

  private final Provider savedStateHandleProvider;

  private SosInterventionViewModel_Factory(
      Provider projectionFactoryProvider,
      Provider savedStateHandleProvider) {
    this.projectionFactoryProvider = projectionFactoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SosInterventionViewModel get() {
    // Raw providers are cast here, so a wrongly bound provider fails with ClassCastException
    // during view model creation.
    return newInstance((SosEpisodeProjectionFactory) projectionFactoryProvider.get(),
        (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static SosInterventionViewModel_Factory create(
      Provider projectionFactoryProvider,
      Provider savedStateHandleProvider) {
    return new SosInterventionViewModel_Factory(projectionFactoryProvider, savedStateHandleProvider);
  }

  /**
   * Shared construction route: get delegates here, and callers holding both arguments can use it
   * directly to get the same construction.
   */
  public static SosInterventionViewModel newInstance(SosEpisodeProjectionFactory projectionFactory,
      SavedStateHandle savedStateHandle) {
    return new SosInterventionViewModel(projectionFactory, savedStateHandle);
  }
}
