/*
 * Registers FeedbackInboxViewModel with Hilt's view-model map. KeyModule is installed in the
 * activity-retained component and supplies the key-set marker. BindsModule is installed in the
 * view-model component and binds the concrete view model as a ViewModel entry. None of the three
 * classes can be instantiated.
 */
package com.tortelix.bridavik.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FeedbackInboxViewModel.class
)
public final class FeedbackInboxViewModel_HiltModules {
  private FeedbackInboxViewModel_HiltModules() {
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
    public abstract ViewModel binds(FeedbackInboxViewModel vm);
  }
}
