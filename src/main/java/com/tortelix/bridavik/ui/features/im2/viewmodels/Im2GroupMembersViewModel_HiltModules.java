/*
 * Registers Im2GroupMembersViewModel with Hilt's view model lookup in two parts. BindsModule puts
 * the instance into the ViewModelComponent map. KeyModule adds the class key to the key set in
 * ActivityRetainedComponent, and that key marks the class as injectable.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = Im2GroupMembersViewModel.class
)
public final class Im2GroupMembersViewModel_HiltModules {
  private Im2GroupMembersViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(Im2GroupMembersViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true is only a marker value, because the key entry is what counts.
      return true;
    }
  }
}
