/*
 * Exposes the key-set marker from the key module as a factory; get boxes the constant true that
 * KeyModule.provide returns.
 */
package com.tortelix.bridavik.ui.app;

import dagger.internal.Provider;

public final class AppStartupViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {

    public static AppStartupViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return AppStartupViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AppStartupViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    /**
     * The nested holder creates the shared factory instance on first use of create, and create
     * always returns that one instance.
     */
    public static final class InstanceHolder {
        static final AppStartupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppStartupViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
