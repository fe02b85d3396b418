/*
 * Registers RelapseEventEditorViewModel with Hilt. BindsModule is installed in ViewModelComponent
 * and binds the view model into the HiltViewModelMap as a ViewModel. KeyModule is installed in
 * ActivityRetainedComponent and adds its key through provide(), which always returns true. The
 * outer class and both modules have private constructors.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = RelapseEventEditorViewModel.class
)
public final class RelapseEventEditorViewModel_HiltModules {
  private RelapseEventEditorViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(RelapseEventEditorViewModel vm);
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
