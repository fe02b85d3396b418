/*
 * Kinds of change a paid-activation call can cause: a stage or diagnostic recorded, an identity
 * bound, or the flow terminated.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaidActivationEffect {
    StageRecorded,
    DiagnosticRecorded,
    IdentityBound,
    FlowTerminated;

    private static final EnumEntries<PaidActivationEffect> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaidActivationEffect> getEntries() {
        return $ENTRIES;
    }
}
