/*
 * Hooks MemberCenterViewModel into Hilt. BindsModule, in the view model component, binds it into
 * the view model map, and KeyModule, in the activity-retained component, adds its key to the key
 * set.
 */
package com.tortelix.bridavik.ui.viewmodels.billing;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = MemberCenterViewModel.class)
public final class MemberCenterViewModel_HiltModules {
  /**
   * This class cannot be created; it exists to group the two nested modules.
   */
  private MemberCenterViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MemberCenterViewModel vm);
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
