/*
 * Registers FeedbackConversationViewModel with Hilt's view-model map. KeyModule is installed in
 * the activity-retained component and contributes the key-set marker for this class. BindsModule
 * is installed in the view-model component and binds the concrete view model as a ViewModel map
 * entry. The outer class only groups the two modules.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FeedbackConversationViewModel.class
)
public final class FeedbackConversationViewModel_HiltModules {
  private FeedbackConversationViewModel_HiltModules() {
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
    public abstract ViewModel binds(FeedbackConversationViewModel vm);
  }
}
