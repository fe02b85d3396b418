/*
 * Registers AuthViewModel in Hilt's view-model map. KeyModule, installed in
 * ActivityRetainedComponent, contributes the class to the key set through provide, which always
 * returns true. BindsModule, installed in ViewModelComponent, binds the AuthViewModel instance as
 * a plain ViewModel under the same class.
 */
package com.tortelix.bridavik.ui.viewmodels.auth;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AuthViewModel.class
)
public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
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
    public abstract ViewModel binds(AuthViewModel vm);
  }
}
