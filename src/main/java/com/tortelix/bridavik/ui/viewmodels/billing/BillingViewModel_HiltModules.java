/*
 * Registers BillingViewModel with Hilt's view model lookup. BindsModule adds it to the view model
 * map in the view model component, and KeyModule contributes its key to the key set in the
 * activity-retained component.
 */
package com.tortelix.bridavik.ui.viewmodels.billing;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = BillingViewModel.class)
public final class BillingViewModel_HiltModules {
  /**
   * The private constructor means the outer class cannot be created; it only groups the two
   * modules.
   */
  private BillingViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(BillingViewModel vm);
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
