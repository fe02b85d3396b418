/*
 * Registers PornFreeUninterruptedLeaderboardViewModel with Hilt. BindsModule, installed in the
 * ViewModelComponent, binds the view model into Hilt's view model map. KeyModule, installed in the
 * ActivityRetainedComponent, contributes the class to the key set that lists Hilt view models. The
 * private constructors keep all three classes from being instantiated elsewhere.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PornFreeUninterruptedLeaderboardViewModel.class
)
public final class PornFreeUninterruptedLeaderboardViewModel_HiltModules {
  private PornFreeUninterruptedLeaderboardViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(PornFreeUninterruptedLeaderboardViewModel vm);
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
