/*
 * Registers VideoViewModel with Hilt through two nested modules: KeyModule, in the
 * activity-retained component, adds its class key to the Hilt view model key set, and BindsModule,
 * in the view model component, exposes the VideoViewModel instance as a ViewModel under that key.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = VideoViewModel.class
)
public final class VideoViewModel_HiltModules {
  private VideoViewModel_HiltModules() {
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

    @HiltViewModelMap
    public abstract ViewModel binds(VideoViewModel vm);
  }
}
