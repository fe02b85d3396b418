/*
 * Builds SignupFlowSessionStore objects for Dagger from a Context. It delegates construction to
 * UserPreferencesModule and fails fast on null.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionStore;

import dagger.internal.Provider;

public final class UserPreferencesModule_ProvideSignupFlowSessionStoreFactory implements dagger.internal.Factory {
    private final Provider contextProvider;

    private UserPreferencesModule_ProvideSignupFlowSessionStoreFactory(Provider provider2) {
        this.contextProvider = provider2;
    }

    public static UserPreferencesModule_ProvideSignupFlowSessionStoreFactory create(Provider provider2) {
        return new UserPreferencesModule_ProvideSignupFlowSessionStoreFactory(provider2);
    }

    /**
     * Shared by get and by any direct caller, so both go through the same non-null check on the
     * module's store.
     */
    public static SignupFlowSessionStore provideSignupFlowSessionStore(Context context) {
        SignupFlowSessionStore store = UserPreferencesModule.INSTANCE.provideSignupFlowSessionStore(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(store);
        return store;
    }

    @Override
    public SignupFlowSessionStore get() {
        // The module is called on every get. The factory itself holds only the Context provider.
        return provideSignupFlowSessionStore((Context) this.contextProvider.get());
    }
}
