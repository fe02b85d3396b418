/*
 * Supplies HiddenHomeButtonsStore instances to Dagger by handing a Context from its provider to
 * UserPreferencesModule and rejecting a null result.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.utils.preferences.HiddenHomeButtonsStore;

import dagger.internal.Provider;

public final class UserPreferencesModule_ProvideHiddenHomeButtonsStoreFactory implements dagger.internal.Factory {
    private final Provider contextProvider;

    private UserPreferencesModule_ProvideHiddenHomeButtonsStoreFactory(Provider provider2) {
        this.contextProvider = provider2;
    }

    /**
     * The constructor is private, so create is the only way to build this factory.
     */
    public static UserPreferencesModule_ProvideHiddenHomeButtonsStoreFactory create(Provider provider2) {
        return new UserPreferencesModule_ProvideHiddenHomeButtonsStoreFactory(provider2);
    }

    /**
     * Can also be called without a factory. The module result is checked for null before it is
     * returned.
     */
    public static HiddenHomeButtonsStore provideHiddenHomeButtonsStore(Context context) {
        HiddenHomeButtonsStore store = UserPreferencesModule.INSTANCE.provideHiddenHomeButtonsStore(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(store);
        return store;
    }

    @Override
    public HiddenHomeButtonsStore get() {
        // No caching: every get fetches the Context again and asks the module for a store.
        return provideHiddenHomeButtonsStore((Context) this.contextProvider.get());
    }
}
