/*
 * Registers LeaderboardViewModel with Hilt. KeyModule puts the class key in the activity-retained
 * key set, and BindsModule maps the concrete view model to ViewModel inside the view-model
 * component.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = LeaderboardViewModel.class
)
public final class LeaderboardViewModel_HiltModules {
  private LeaderboardViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key set records presence only, and true is the fixed value returned.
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
     * No body is needed because the LeaderboardViewModel argument comes from the graph and is
     * returned as is.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(LeaderboardViewModel vm);
  }
}
