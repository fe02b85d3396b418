/*
 * Registers ProfileEditViewModel with Hilt. BindsModule, in ViewModelComponent, binds the view
 * model into the ViewModel map. KeyModule, in ActivityRetainedComponent, contributes its class to
 * the key set. Both entries use the same class key.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ProfileEditViewModel.class
)
public final class ProfileEditViewModel_HiltModules {
  private ProfileEditViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(
        ProfileEditViewModel profileEditViewModel);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // This constant true is a marker only; membership comes from the annotation.
      return true;
    }
  }
}
