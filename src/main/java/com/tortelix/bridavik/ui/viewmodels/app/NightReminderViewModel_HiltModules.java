/*
 * Registers NightReminderViewModel with Hilt through two nested modules: one binds the view model,
 * and the other contributes its key.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = NightReminderViewModel.class
)
public final class NightReminderViewModel_HiltModules {
  private NightReminderViewModel_HiltModules() {
  }

  /**
   * Within ViewModelComponent, binds exposes a NightReminderViewModel as a ViewModel in the Hilt
   * view-model map.
   */
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(NightReminderViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to the ActivityRetainedComponent key set; the boolean returned is fixed at
     * true.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
