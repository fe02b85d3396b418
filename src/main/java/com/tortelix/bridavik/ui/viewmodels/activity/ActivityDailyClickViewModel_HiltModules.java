/*
 * Registers ActivityDailyClickViewModel with Hilt. KeyModule, in the activity-retained component,
 * contributes true to the view model key set, so Hilt counts the class as injectable. BindsModule,
 * in the view model component, maps the injected instance to the ViewModel type inside Hilt's view
 * model map.
 */
package com.tortelix.bridavik.ui.viewmodels.activity;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ActivityDailyClickViewModel.class
)
public final class ActivityDailyClickViewModel_HiltModules {
  private ActivityDailyClickViewModel_HiltModules() {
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
    public abstract ViewModel binds(ActivityDailyClickViewModel vm);
  }
}
