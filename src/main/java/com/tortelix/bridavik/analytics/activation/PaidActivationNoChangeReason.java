/*
 * Reasons a paid-activation call ended with no change: a duplicate stage, an identity already
 * matched or preserved, no active flow, or a flow already terminated.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaidActivationNoChangeReason {
    DuplicateStage,
    IdentityAlreadyMatched,
    IdentityPreserved,
    NoActiveFlow,
    FlowAlreadyTerminated;

    private static final EnumEntries<PaidActivationNoChangeReason> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaidActivationNoChangeReason> getEntries() {
        return $ENTRIES;
    }
}
