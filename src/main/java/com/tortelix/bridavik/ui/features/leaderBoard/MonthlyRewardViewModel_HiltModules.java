/*
 * Registers MonthlyRewardViewModel in Hilt's view model map: KeyModule adds its key in the
 * activity-retained component, and BindsModule binds the instance as a ViewModel in the view model
 * component.
 */
package com.tortelix.bridavik.ui.features.leaderBoard;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MonthlyRewardViewModel.class
)
public final class MonthlyRewardViewModel_HiltModules {
  private MonthlyRewardViewModel_HiltModules() {}

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The annotation places this view model's key in the set, and the constant true is the value
     * stored with it.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @HiltViewModelMap
    public abstract ViewModel binds(MonthlyRewardViewModel vm);
  }
}
