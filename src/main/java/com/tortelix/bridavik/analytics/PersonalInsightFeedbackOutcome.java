package com.tortelix.bridavik.analytics;

import entries.EmptyComposerValue;

import collections.MutableStepList;

/**
 * Outcomes of personal insight feedback. The wire strings are the lower-case constant names, kept
 * explicit so that renaming a constant leaves them unchanged.
 */
public enum PersonalInsightFeedbackOutcome {
    SUCCESS("success"),
    CONFLICT("conflict"),
    RETRYABLE("retryable");

    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());
    private final String wireValue;

    PersonalInsightFeedbackOutcome(String wireValue) {
        this.wireValue = wireValue;
    }

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
