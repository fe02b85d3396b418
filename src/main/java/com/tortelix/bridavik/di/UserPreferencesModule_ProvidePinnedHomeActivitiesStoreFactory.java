/*
 * Yields PinnedHomeActivitiesStore for Dagger injection. UserPreferencesModule builds it from a
 * Context that is resolved on each get.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.utils.preferences.PinnedHomeActivitiesStore;

import dagger.internal.Provider;

public final class UserPreferencesModule_ProvidePinnedHomeActivitiesStoreFactory implements dagger.internal.Factory {
    private final Provider contextProvider;

    private UserPreferencesModule_ProvidePinnedHomeActivitiesStoreFactory(Provider provider2) {
        this.contextProvider = provider2;
    }

    /**
     * The private constructor leaves create as the only way to get a factory around a Context
     * provider.
     */
    public static UserPreferencesModule_ProvidePinnedHomeActivitiesStoreFactory create(Provider provider2) {
        return new UserPreferencesModule_ProvidePinnedHomeActivitiesStoreFactory(provider2);
    }

    /**
     * Runs the module method and then checkNotNullFromProvides, so a null store fails here with an
     * exception instead of reaching an injection site.
     */
    public static PinnedHomeActivitiesStore providePinnedHomeActivitiesStore(Context context) {
        PinnedHomeActivitiesStore store = UserPreferencesModule.INSTANCE.providePinnedHomeActivitiesStore(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(store);
        return store;
    }

    @Override
    public PinnedHomeActivitiesStore get() {
        // The raw Provider yields Object. The Context cast is where a wrong binding would fail.
        return providePinnedHomeActivitiesStore((Context) this.contextProvider.get());
    }
}
