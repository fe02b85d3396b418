/*
 * Supplies AppStartupViewModel instances, each built from one DefaultAppStartupSubscriptionSource
 * taken from the stored provider when get runs; newInstance does the same from a source the caller
 * already holds.
 */
package com.tortelix.bridavik.ui.app;

import dagger.internal.Provider;

public final class AppStartupViewModel_Factory implements dagger.internal.Factory {
    private final Provider subscriptionSourceProvider;

    private AppStartupViewModel_Factory(Provider subscriptionSourceProvider) {
        this.subscriptionSourceProvider = subscriptionSourceProvider;
    }

    public static AppStartupViewModel_Factory create(Provider subscriptionSourceProvider) {
        return new AppStartupViewModel_Factory(subscriptionSourceProvider);
    }

    public static AppStartupViewModel newInstance(DefaultAppStartupSubscriptionSource defaultAppStartupSubscriptionSource) {
        return new AppStartupViewModel(defaultAppStartupSubscriptionSource);
    }

    @Override
    public AppStartupViewModel get() {
        // The cast fails with ClassCastException if the provider yields anything other than the
        // subscription source.
        return newInstance((DefaultAppStartupSubscriptionSource)this.subscriptionSourceProvider.get());
    }
}
