/*
 * Registers DopamineScoreCalculationViewModel with Hilt: KeyModule adds its key to the view model
 * key set of the activity-retained component, and BindsModule binds the class into the ViewModel
 * map of the view model component.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DopamineScoreCalculationViewModel.class
)
public final class DopamineScoreCalculationViewModel_HiltModules {
  private DopamineScoreCalculationViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true becomes the value stored for this view model's entry in the key set.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(DopamineScoreCalculationViewModel vm);
  }
}
