package com.tortelix.bridavik.ui.features.auth.navigation;

import md.d_2;

/**
 * Each get call builds a new coordinator and fetches the store from storeProvider at that moment.
 */
public final class SignupFlowSessionCoordinator_Factory
implements d_2 {
    private final d_2 storeProvider;

    private SignupFlowSessionCoordinator_Factory(d_2 storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static SignupFlowSessionCoordinator_Factory create(d_2 storeProvider) {
        return new SignupFlowSessionCoordinator_Factory(storeProvider);
    }

    public static SignupFlowSessionCoordinator newInstance(SignupFlowSessionStore store) {
        return new SignupFlowSessionCoordinator(store);
    }

    @Override
    public SignupFlowSessionCoordinator get() {
        // Throws ClassCastException if storeProvider returns something other than a
        // SignupFlowSessionStore.
        return SignupFlowSessionCoordinator_Factory.newInstance((SignupFlowSessionStore)this.storeProvider.get());
    }
}
