/*
 * Registers PermissionViewModel with Hilt through two nested Dagger modules. BindsModule,
 * installed in the ViewModelComponent, puts the view model into Hilt's view model map. KeyModule,
 * installed in the ActivityRetainedComponent, adds its class to the key set.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PermissionViewModel.class
)
public final class PermissionViewModel_HiltModules {
  private PermissionViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract, so Dagger supplies the PermissionViewModel argument and returns it as a ViewModel.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(PermissionViewModel vm);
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
}
