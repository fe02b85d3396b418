/*
 * Hooks ServerHealthPredictionViewModel into Hilt's view model map: KeyModule, in the
 * activity-retained component, contributes the key-set entry, and BindsModule, in the view model
 * component, exposes the injected view model as a ViewModel.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ServerHealthPredictionViewModel.class
)
public final class ServerHealthPredictionViewModel_HiltModules {
  /**
   * Private constructor; the outer class serves only as a container for the two nested modules.
   */
  private ServerHealthPredictionViewModel_HiltModules() {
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
    public abstract ViewModel binds(ServerHealthPredictionViewModel vm);
  }
}
