/*
 * Reasons a paid-activation call is rejected: an invalid transition, a stage already passed, an
 * invalid identity, or a flow that is not active.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaidActivationRejectionReason {
    InvalidTransition,
    StageAlreadyPassed,
    InvalidIdentity,
    FlowNotActive;

    private static final EnumEntries<PaidActivationRejectionReason> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaidActivationRejectionReason> getEntries() {
        return $ENTRIES;
    }
}
