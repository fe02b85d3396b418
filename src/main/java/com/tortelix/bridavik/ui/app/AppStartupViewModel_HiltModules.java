/*
 * Registers AppStartupViewModel with Hilt's view model lookup in two halves: one module binds the
 * class into the view model map, and the other marks its key as present.
 */
package com.tortelix.bridavik.ui.app;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = AppStartupViewModel.class)
public final class AppStartupViewModel_HiltModules {
    private AppStartupViewModel_HiltModules() {
    }

    @InstallIn({ViewModelComponent.class})
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(AppStartupViewModel vm);
    }

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        // Only the annotated key matters here; the returned true is a fixed marker value.
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
