/*
 * Builds DefaultAuthorityEligibilityFactReadiness from four dependencies: the BridavikDatabase, a
 * BehaviorOutboxProcessor, a BehaviorReconciliation and an
 * AuthorityEligibilityFollowUpSessionStore. create() captures raw providers for them. get()
 * resolves all four on every call and forwards them to newInstance(), which invokes the
 * constructor directly. No instance is held here, so each get() returns a fresh readiness object
 * built from whatever the providers return at that moment.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.behavior.BehaviorOutboxProcessor;
import com.tortelix.bridavik.repository.behavior.BehaviorReconciliation;

import dagger.internal.Provider;

public final class DefaultAuthorityEligibilityFactReadiness_Factory implements dagger.internal.Factory {
    private final Provider databaseProvider;
    private final Provider processorProvider;
    private final Provider reconciliationProvider;
    /**
     * Supplies the AuthorityEligibilityFollowUpSessionStore; get() casts its value to that store
     * type.
     */
    private final Provider sessionsProvider;

    /**
     * The parameter order database, processor, reconciliation, sessions must stay aligned with
     * create() and newInstance(). All four share the type Provider, so a swap is only caught at
     * runtime.
     */
    private DefaultAuthorityEligibilityFactReadiness_Factory(Provider databaseProvider, Provider processorProvider, Provider reconciliationProvider, Provider sessionsProvider) {
        this.databaseProvider = databaseProvider;
        this.processorProvider = processorProvider;
        this.reconciliationProvider = reconciliationProvider;
        this.sessionsProvider = sessionsProvider;
    }

    public static DefaultAuthorityEligibilityFactReadiness_Factory create(Provider databaseProvider, Provider processorProvider, Provider reconciliationProvider, Provider sessionsProvider) {
        return new DefaultAuthorityEligibilityFactReadiness_Factory(databaseProvider, processorProvider, reconciliationProvider, sessionsProvider);
    }

    /**
     * Lets callers build the readiness object from dependencies they have already resolved, with
     * no provider lookups.
     */
    public static DefaultAuthorityEligibilityFactReadiness newInstance(BridavikDatabase bridavikDatabase, BehaviorOutboxProcessor behaviorOutboxProcessor, BehaviorReconciliation behaviorReconciliation, AuthorityEligibilityFollowUpSessionStore authorityEligibilityFollowUpSessionStore) {
        return new DefaultAuthorityEligibilityFactReadiness(bridavikDatabase, behaviorOutboxProcessor, behaviorReconciliation, authorityEligibilityFollowUpSessionStore);
    }

    @Override
    public DefaultAuthorityEligibilityFactReadiness get() {
        return newInstance((BridavikDatabase) this.databaseProvider.get(), (BehaviorOutboxProcessor) this.processorProvider.get(), (BehaviorReconciliation) this.reconciliationProvider.get(), (AuthorityEligibilityFollowUpSessionStore) this.sessionsProvider.get());
    }
}
