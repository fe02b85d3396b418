/*
 * Registers ForumMyContentViewModel for Hilt view-model lookup. BindsModule, in
 * ViewModelComponent, puts it in the ViewModel map. KeyModule, in ActivityRetainedComponent, adds
 * its class key to the key set.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ForumMyContentViewModel.class
)
public final class ForumMyContentViewModel_HiltModules {
  private ForumMyContentViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(ForumMyContentViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key set entry's presence matters to lookup, so this always returns the constant
      // true.
      return true;
    }
  }
}
