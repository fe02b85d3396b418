package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionStore;

import md.d_2;

/**
 * Supplies SignupFlowSessionStore from a Context. Only create can construct this factory.
 */
public final class UserPreferencesModule_ProvideSignupFlowSessionStoreFactory implements d_2 {
    private final d_2 contextProvider;

    private UserPreferencesModule_ProvideSignupFlowSessionStoreFactory(d_2 provider2) {
        this.contextProvider = provider2;
    }

    public static UserPreferencesModule_ProvideSignupFlowSessionStoreFactory create(d_2 provider2) {
        return new UserPreferencesModule_ProvideSignupFlowSessionStoreFactory(provider2);
    }

    /**
     * Static entry for callers that already hold a Context and need no provider.
     */
    public static SignupFlowSessionStore provideSignupFlowSessionStore(Context context) {
        SignupFlowSessionStore store = UserPreferencesModule.INSTANCE.provideSignupFlowSessionStore(context);
        a.a_2.f(store);
        return store;
    }

    @Override
    public SignupFlowSessionStore get() {
        // Fetches the Context on every get. A provider of another type fails here.
        return provideSignupFlowSessionStore((Context) this.contextProvider.get());
    }
}
