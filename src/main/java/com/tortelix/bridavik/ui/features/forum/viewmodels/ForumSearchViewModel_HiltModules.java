/*
 * Makes ForumSearchViewModel available through Hilt. BindsModule, in the ViewModelComponent, binds
 * it into the ViewModel map. KeyModule, in the ActivityRetainedComponent, adds its class key to
 * the key set Hilt consults.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ForumSearchViewModel.class
)
public final class ForumSearchViewModel_HiltModules {
  private ForumSearchViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(ForumSearchViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true unconditionally. The KeySet annotation is what registers the class key.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
