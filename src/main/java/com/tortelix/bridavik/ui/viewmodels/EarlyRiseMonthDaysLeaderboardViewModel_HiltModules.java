/*
 * Registers EarlyRiseMonthDaysLeaderboardViewModel with Hilt's view-model map using two nested
 * modules. KeyModule is installed in the activity-retained component and adds the view model to
 * the key set. BindsModule is installed in the view-model component and exposes the concrete view
 * model as a ViewModel map entry. The private constructors keep all three classes from being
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
    topLevelClass = EarlyRiseMonthDaysLeaderboardViewModel.class
)
public final class EarlyRiseMonthDaysLeaderboardViewModel_HiltModules {
  private EarlyRiseMonthDaysLeaderboardViewModel_HiltModules() {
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

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(EarlyRiseMonthDaysLeaderboardViewModel vm);
  }
}
