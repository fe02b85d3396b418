/*
 * Registers CloudSyncSessionViewModel with Hilt through two nested modules. KeyModule adds a
 * key-set entry in the activity-retained component, and BindsModule maps the ViewModel into the
 * ViewModel component.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CloudSyncSessionViewModel.class
)
public final class CloudSyncSessionViewModel_HiltModules {
  /**
   * The private constructor prevents instances, because the class only groups the nested modules.
   */
  private CloudSyncSessionViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is fixed at true. The KeySet annotation, not the value, is what registers the
      // entry.
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract binding has no body. Dagger returns the given instance, typed as ViewModel.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(CloudSyncSessionViewModel vm);
  }
}
