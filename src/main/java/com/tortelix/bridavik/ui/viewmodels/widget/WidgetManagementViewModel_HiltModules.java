/*
 * Registers WidgetManagementViewModel with Hilt through two nested modules. BindsModule, installed
 * in the view model component, maps the class into the Hilt view model map. KeyModule, installed
 * in the activity-retained component, adds the class's entry to the key set.
 */
package com.tortelix.bridavik.ui.viewmodels.widget;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = WidgetManagementViewModel.class
)
public final class WidgetManagementViewModel_HiltModules {
  private WidgetManagementViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(WidgetManagementViewModel vm);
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
