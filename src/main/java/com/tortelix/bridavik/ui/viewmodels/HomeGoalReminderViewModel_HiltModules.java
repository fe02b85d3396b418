/*
 * Registers HomeGoalReminderViewModel with Hilt's view-model map. KeyModule is installed in the
 * activity-retained component and adds the key-set marker. BindsModule is installed in the
 * view-model component and binds the concrete view model as a ViewModel entry. The outer class
 * only holds the two modules and cannot be instantiated.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = HomeGoalReminderViewModel.class
)
public final class HomeGoalReminderViewModel_HiltModules {
  private HomeGoalReminderViewModel_HiltModules() {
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
    public abstract ViewModel binds(HomeGoalReminderViewModel vm);
  }
}
