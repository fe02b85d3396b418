/*
 * Registers LongTermGoalViewModel with Hilt in two parts. BindsModule, in ViewModelComponent, maps
 * the instance under its class key, and KeyModule, in ActivityRetainedComponent, adds that key to
 * the key set.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = LongTermGoalViewModel.class
)
public final class LongTermGoalViewModel_HiltModules {
  /**
   * The private constructors here and on both modules keep these holders from being instantiated.
   */
  private LongTermGoalViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This method has no body; the annotation alone marks it as the view-model map entry.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(LongTermGoalViewModel vm);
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
