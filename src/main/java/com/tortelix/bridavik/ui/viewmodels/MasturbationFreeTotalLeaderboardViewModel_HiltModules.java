/*
 * Registers MasturbationFreeTotalLeaderboardViewModel with Hilt. KeyModule contributes its key to
 * the activity-retained key set, and BindsModule binds the concrete class as a ViewModel in the
 * view-model component's map.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MasturbationFreeTotalLeaderboardViewModel.class
)
public final class MasturbationFreeTotalLeaderboardViewModel_HiltModules {
  private MasturbationFreeTotalLeaderboardViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only inclusion in the key set matters, and the method always returns true.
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
     * The view model passed in is bound unchanged as the map's ViewModel value.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(MasturbationFreeTotalLeaderboardViewModel vm);
  }
}
