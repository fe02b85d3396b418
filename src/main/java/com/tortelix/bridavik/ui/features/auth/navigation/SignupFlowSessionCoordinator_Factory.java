/*
 * Builds a SignupFlowSessionCoordinator for Dagger from a provider of the session store.
 */
package com.tortelix.bridavik.ui.features.auth.navigation;

import dagger.internal.Provider;

public final class SignupFlowSessionCoordinator_Factory
implements dagger.internal.Factory {
    private final Provider storeProvider;

    private SignupFlowSessionCoordinator_Factory(Provider storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static SignupFlowSessionCoordinator_Factory create(Provider storeProvider) {
        return new SignupFlowSessionCoordinator_Factory(storeProvider);
    }

    public static SignupFlowSessionCoordinator newInstance(SignupFlowSessionStore store) {
        return new SignupFlowSessionCoordinator(store);
    }

    @Override
    public SignupFlowSessionCoordinator get() {
        // Each get asks the provider for a store and constructs a new coordinator, with no caching
        // in this class; the provider's result is cast to SignupFlowSessionStore, so any other
        // type throws ClassCastException.
        return SignupFlowSessionCoordinator_Factory.newInstance((SignupFlowSessionStore)this.storeProvider.get());
    }
}
