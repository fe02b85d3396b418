/*
 * Registers SosInterventionViewModel with Hilt: one nested module binds it into the view model
 * map, the other adds its key to the activity-retained key set.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SosInterventionViewModel.class
)
public final class SosInterventionViewModel_HiltModules {
  private SosInterventionViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract, so Hilt supplies the view model from its injectable constructor and exposes it
     * under the ViewModel type.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(SosInterventionViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Its presence puts this view model's key into the key set; the returned value is a constant
     * true.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
