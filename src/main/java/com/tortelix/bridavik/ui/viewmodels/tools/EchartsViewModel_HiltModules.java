/*
 * Registers EchartsViewModel with Hilt in two parts. BindsModule, installed in ViewModelComponent,
 * binds it as a ViewModel into the Hilt view model map. KeyModule, installed in
 * ActivityRetainedComponent, adds its key to the key set by returning true from provide. Private
 * constructors keep all three classes from being instantiated.
 */
package com.tortelix.bridavik.ui.viewmodels.tools;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = EchartsViewModel.class
)
public final class EchartsViewModel_HiltModules {
  private EchartsViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(EchartsViewModel vm);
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
