/*
 * Builds CurrentStreakShadowRepository instances for the dependency graph from four providers:
 * remote, local facts source, feature flag and diagnostics. create() only captures the providers.
 * Each get() asks all four for a value, casts each to its interface type and passes them to
 * newInstance(), which calls the repository constructor. Callers that already hold the four
 * dependencies can call newInstance() directly and skip the providers.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.internal.Provider;

public final class CurrentStreakShadowRepository_Factory implements dagger.internal.Factory {
    /**
     * Fields are declared in alphabetical order, not constructor order; this is harmless because
     * the constructor assigns each one by name.
     */
    private final Provider diagnosticsProvider;
    private final Provider featureFlagProvider;
    private final Provider localFactsSourceProvider;
    private final Provider remoteProvider;

    /**
     * The argument order is remote, local facts, feature flag, diagnostics. It must match create()
     * and newInstance(). All four are Provider, so swapping two still compiles and only fails at
     * the casts in get().
     */
    private CurrentStreakShadowRepository_Factory(Provider remoteProvider, Provider localFactsSourceProvider, Provider featureFlagProvider, Provider diagnosticsProvider) {
        this.remoteProvider = remoteProvider;
        this.localFactsSourceProvider = localFactsSourceProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.diagnosticsProvider = diagnosticsProvider;
    }

    public static CurrentStreakShadowRepository_Factory create(Provider remoteProvider, Provider localFactsSourceProvider, Provider featureFlagProvider, Provider diagnosticsProvider) {
        return new CurrentStreakShadowRepository_Factory(remoteProvider, localFactsSourceProvider, featureFlagProvider, diagnosticsProvider);
    }

    public static CurrentStreakShadowRepository newInstance(CurrentStreakShadowRemote currentStreakShadowRemote, CurrentStreakLocalFactsSource currentStreakLocalFactsSource, CurrentStreakShadowFeatureFlag currentStreakShadowFeatureFlag, CurrentStreakShadowDiagnostics currentStreakShadowDiagnostics) {
        return new CurrentStreakShadowRepository(currentStreakShadowRemote, currentStreakLocalFactsSource, currentStreakShadowFeatureFlag, currentStreakShadowDiagnostics);
    }

    @Override
    public CurrentStreakShadowRepository get() {
        // No instance is kept, so every get() queries all four providers again and builds a new
        // repository.
        return newInstance((CurrentStreakShadowRemote) this.remoteProvider.get(), (CurrentStreakLocalFactsSource) this.localFactsSourceProvider.get(), (CurrentStreakShadowFeatureFlag) this.featureFlagProvider.get(), (CurrentStreakShadowDiagnostics) this.diagnosticsProvider.get());
    }
}
