/*
 * Registers PeriodActionViewModel in Hilt's view-model map in two parts: KeyModule, installed in
 * the activity-retained component, adds its key to the key set, and BindsModule, installed in the
 * view-model component, binds the instance as a ViewModel.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PeriodActionViewModel.class
)
public final class PeriodActionViewModel_HiltModules {
  private PeriodActionViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body; the annotation maps the injected PeriodActionViewModel to ViewModel
     * under its map key.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(PeriodActionViewModel vm);
  }
}
