/*
 * Provides MutualAidPaneStorage through Dagger. get takes a Context from its single provider and
 * lets UserPreferencesModule build the storage, refusing a null result.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.ui.features.mutualaid.MutualAidPaneStorage;

import dagger.internal.Provider;

public final class UserPreferencesModule_ProvideMutualAidPaneStorageFactory implements dagger.internal.Factory {
    private final Provider contextProvider;

    private UserPreferencesModule_ProvideMutualAidPaneStorageFactory(Provider provider2) {
        this.contextProvider = provider2;
    }

    public static UserPreferencesModule_ProvideMutualAidPaneStorageFactory create(Provider provider2) {
        return new UserPreferencesModule_ProvideMutualAidPaneStorageFactory(provider2);
    }

    /**
     * Public and static, so the module call and its null check can be reused without a factory. A
     * null from the module throws rather than being returned.
     */
    public static MutualAidPaneStorage provideMutualAidPaneStorage(Context context) {
        MutualAidPaneStorage storage = UserPreferencesModule.INSTANCE.provideMutualAidPaneStorage(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(storage);
        return storage;
    }

    @Override
    public MutualAidPaneStorage get() {
        // Each get resolves the Context again and goes through the module again. Nothing is held
        // between calls.
        return provideMutualAidPaneStorage((Context) this.contextProvider.get());
    }
}
