/*
 * Registers AudioPlayerViewModel with Hilt through two nested modules. BindsModule, installed in
 * the ViewModel component, binds the ViewModel into Hilt's ViewModel map. KeyModule, installed in
 * the activity-retained component, adds its key to Hilt's key set. Neither module can be
 * instantiated.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AudioPlayerViewModel.class
)
public final class AudioPlayerViewModel_HiltModules {
  private AudioPlayerViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(AudioPlayerViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no data; the annotation on this method is what contributes the key.
      return true;
    }
  }
}
