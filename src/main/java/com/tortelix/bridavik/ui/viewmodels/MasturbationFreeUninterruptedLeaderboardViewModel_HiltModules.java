/*
 * Registers MasturbationFreeUninterruptedLeaderboardViewModel with Hilt. KeyModule adds the class
 * key to the activity-retained key set, and BindsModule binds the concrete view model as a
 * ViewModel map entry in the view-model component.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MasturbationFreeUninterruptedLeaderboardViewModel.class
)
public final class MasturbationFreeUninterruptedLeaderboardViewModel_HiltModules {
  private MasturbationFreeUninterruptedLeaderboardViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Key-set membership is the point here, and the constant true only supplies a return value.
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
     * The injected view model is returned unchanged as the ViewModel value.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(MasturbationFreeUninterruptedLeaderboardViewModel vm);
  }
}
