/*
 * Registers DiaryViewModel with Hilt: KeyModule adds the class to the view model key set in the
 * activity-retained component, and BindsModule binds it into the ViewModel map of the view model
 * component.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DiaryViewModel.class
)
public final class DiaryViewModel_HiltModules {
  private DiaryViewModel_HiltModules() {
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
     * This abstract binding has no body; Hilt supplies the mapping, keyed by DiaryViewModel's
     * class.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(DiaryViewModel vm);
  }
}
