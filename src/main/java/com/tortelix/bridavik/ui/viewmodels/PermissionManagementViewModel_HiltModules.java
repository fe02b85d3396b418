/*
 * Registers PermissionManagementViewModel with Hilt. KeyModule puts the class key into the
 * activity-retained key set, and BindsModule binds the concrete class as a ViewModel in the
 * view-model component's map.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PermissionManagementViewModel.class
)
public final class PermissionManagementViewModel_HiltModules {
  private PermissionManagementViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key set only tracks presence, so the method returns the constant true.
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
     * Binds the injected instance unchanged under the ViewModel type.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(PermissionManagementViewModel vm);
  }
}
