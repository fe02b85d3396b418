/*
 * Dagger factory that assembles a WorkManagerAuthorityEligibilityFollowUpController from an
 * Android Context and an AuthorityEligibilityFollowUpSessionStore. create() captures the two
 * providers, and get() resolves both and hands them to newInstance(). Only newInstance() calls the
 * controller constructor.
 */
package com.tortelix.bridavik.repository.streak;

import android.content.Context;

import dagger.internal.Provider;

public final class WorkManagerAuthorityEligibilityFollowUpController_Factory implements dagger.internal.Factory<WorkManagerAuthorityEligibilityFollowUpController> {
    private final Provider<Context> contextProvider;
    private final Provider<AuthorityEligibilityFollowUpSessionStore> sessionsProvider;

    /**
     * The providers are matched by position: the context first, the session store second.
     */
    private WorkManagerAuthorityEligibilityFollowUpController_Factory(Provider<Context> provider2, Provider<AuthorityEligibilityFollowUpSessionStore> provider22) {
        this.contextProvider = provider2;
        this.sessionsProvider = provider22;
    }

    public static WorkManagerAuthorityEligibilityFollowUpController_Factory create(Provider<Context> provider2, Provider<AuthorityEligibilityFollowUpSessionStore> provider22) {
        return new WorkManagerAuthorityEligibilityFollowUpController_Factory(provider2, provider22);
    }

    public static WorkManagerAuthorityEligibilityFollowUpController newInstance(Context context, AuthorityEligibilityFollowUpSessionStore authorityEligibilityFollowUpSessionStore) {
        return new WorkManagerAuthorityEligibilityFollowUpController(context, authorityEligibilityFollowUpSessionStore);
    }

    @Override // javax.inject.Provider
    public WorkManagerAuthorityEligibilityFollowUpController get() {
        // Both dependencies are fetched from their providers on every get(). The factory caches
        // nothing, so each call makes a new controller.
        return newInstance(this.contextProvider.get(), this.sessionsProvider.get());
    }
}
