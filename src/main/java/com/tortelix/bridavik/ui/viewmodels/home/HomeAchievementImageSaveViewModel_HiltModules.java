/*
 * Registers the achievement image save view model with Hilt in two halves. BindsModule, installed
 * in the view-model component, maps the class into the Hilt view-model map, and KeyModule,
 * installed in the activity-retained component, adds its key to the key set. All three classes
 * hide their constructors, and binds is only declared, never implemented.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = HomeAchievementImageSaveViewModel.class
)
public final class HomeAchievementImageSaveViewModel_HiltModules {
  private HomeAchievementImageSaveViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(HomeAchievementImageSaveViewModel vm);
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
