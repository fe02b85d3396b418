/*
 * Enumerates outcomes seen while a promotion channel is resolved: candidate and validation
 * results, automatic saves or skips, results of the manual step, and restoring an existing
 * account. Each constant carries a lowercase snake_case wire value.
 */
package com.tortelix.bridavik.domain.auth;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PromotionChannelObservation {
    CandidateDirect("candidate_direct"),
    CandidateInstall("candidate_install"),
    ValidationPassed("validation_passed"),
    ValidationRejected("validation_rejected"),

    AutomaticDirectSaved("automatic_direct_saved"),
    AutomaticInstallSaved("automatic_install_saved"),
    AutomaticStepSkipped("automatic_step_skipped"),

    ManualTimeout("manual_timeout"),
    ManualDeclined("manual_declined"),
    ManualUnavailable("manual_unavailable"),
    ManualRejected("manual_rejected"),
    ManualSubmitted("manual_submitted"),
    ManualSkipped("manual_skipped"),

    ExistingAccountRestored("existing_account_restored");

    /**
     * This list is built once from values(), so getEntries returns the same list, in declaration
     * order, on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;


    PromotionChannelObservation(final String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return wireValue;
    }

}
