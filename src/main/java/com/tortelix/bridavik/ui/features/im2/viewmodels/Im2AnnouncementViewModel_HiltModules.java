/*
 * Registers Im2AnnouncementViewModel in Hilt's view-model map through two nested modules.
 * KeyModule is installed in the activity-retained component and adds the view model's key to the
 * key set. BindsModule is installed in the view-model component and binds the concrete instance as
 * a ViewModel under that key.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = Im2AnnouncementViewModel.class
)
public final class Im2AnnouncementViewModel_HiltModules {
  private Im2AnnouncementViewModel_HiltModules() {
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
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(Im2AnnouncementViewModel vm);
  }
}
