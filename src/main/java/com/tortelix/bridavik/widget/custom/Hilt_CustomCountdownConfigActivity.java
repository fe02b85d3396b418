/*
 * Base activity that wires Hilt into CustomCountdownConfigActivity. Both constructors register a
 * context-available listener, so field injection runs during creation once a context exists. The
 * component manager is created lazily, once per activity, and shared by injection and the
 * saved-state handling. onCreate seeds its saved-state holder with default view-model extras, and
 * onDestroy clears that holder. The default view-model factory is routed through Hilt's activity
 * factory.
 */
package com.tortelix.bridavik.widget.custom;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CustomCountdownConfigActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_CustomCountdownConfigActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile field lets other threads see the fully built manager. The second null check
    // inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    // The superclass factory is passed in so Hilt's activity factory can build injected view
    // models and still use the plain factory as its base.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initSavedStateHandleHolders();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // This clears the holder that onCreate seeded, so it does not carry its extras past the end of
    // the activity.
    componentManager().getSavedStateHandleHolder().clear();
  }

  public void inject() {
    // The injected flag makes repeat calls no-ops, so only the first call assigns the fields.
    if (!injected) {
      injected = true;
      // The cast holds only because the generated activity component implements
      // CustomCountdownConfigActivity_GeneratedInjector. unsafeCast assumes this instance is the
      // CustomCountdownConfigActivity subclass.
      CustomCountdownConfigActivity_GeneratedInjector injector = ((CustomCountdownConfigActivity_GeneratedInjector) generatedComponent());
      CustomCountdownConfigActivity customCountdownConfigActivity = UnsafeCasts.<CustomCountdownConfigActivity>unsafeCast(this);
      injector.injectCustomCountdownConfigActivity(customCountdownConfigActivity);
    }
  }

  private void initSavedStateHandleHolders() {
    SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
    // Extras are set only while the holder is invalid, so a holder that already carries extras is
    // left untouched.
    if (holder.isInvalid()) {
      holder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public Hilt_CustomCountdownConfigActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
