/*
 * Registers HomeTimeVisibilityViewModel with Hilt. The key-set flag goes into the
 * activity-retained component, and the ViewModel binding goes into the ViewModel component, each
 * through a nested module.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = HomeTimeVisibilityViewModel.class
)
public final class HomeTimeVisibilityViewModel_HiltModules {
  /**
   * Private because the outer class is only a container for the two modules.
   */
  private HomeTimeVisibilityViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned value is a fixed true. The annotation on the method is what marks the key.
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract method exposes the ViewModel under its supertype, and Dagger supplies the
     * implementation.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(HomeTimeVisibilityViewModel vm);
  }
}
