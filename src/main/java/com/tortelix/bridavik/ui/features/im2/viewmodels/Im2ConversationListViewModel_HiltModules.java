/*
 * Registers Im2ConversationListViewModel in Hilt's view-model map. KeyModule is installed in the
 * activity-retained component and contributes the key. BindsModule is installed in the view-model
 * component and binds the concrete instance as a ViewModel under that key.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = Im2ConversationListViewModel.class
)
public final class Im2ConversationListViewModel_HiltModules {
  private Im2ConversationListViewModel_HiltModules() {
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
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(Im2ConversationListViewModel vm);
  }
}
