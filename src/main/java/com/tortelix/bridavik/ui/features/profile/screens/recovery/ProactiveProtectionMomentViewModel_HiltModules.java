/*
 * Registers ProactiveProtectionMomentViewModel with Hilt's view model map. BindsModule, installed
 * in ViewModelComponent, maps the class to the ViewModel type. KeyModule, installed in the
 * activity-retained component, adds the class to the set of known view model keys.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ProactiveProtectionMomentViewModel.class
)
public final class ProactiveProtectionMomentViewModel_HiltModules {
  /**
   * Holder only; the private constructor stops instances.
   */
  private ProactiveProtectionMomentViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(ProactiveProtectionMomentViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean carries no data; the KeySet annotation is what records this view model's key as
     * present.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
