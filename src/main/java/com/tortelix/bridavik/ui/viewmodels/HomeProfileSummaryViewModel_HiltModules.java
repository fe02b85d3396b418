/*
 * Registers HomeProfileSummaryViewModel with Hilt through two modules. KeyModule adds its key to
 * the set in the activity-retained component, and BindsModule binds the concrete class as a
 * ViewModel entry in the view-model component's map.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = HomeProfileSummaryViewModel.class
)
public final class HomeProfileSummaryViewModel_HiltModules {
  private HomeProfileSummaryViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Membership in the key set is what counts here, and the constant true only gives the method a
     * value to return.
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

    /**
     * Abstract binding, so Hilt supplies the argument from the class's own injected constructor
     * path.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(HomeProfileSummaryViewModel vm);
  }
}
