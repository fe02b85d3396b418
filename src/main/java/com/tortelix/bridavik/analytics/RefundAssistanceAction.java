package com.tortelix.bridavik.analytics;

import entries.EmptyComposerValue;

import collections.MutableStepList;

/**
 * Refund help actions; the wire strings are fixed independently of the constant names.
 */
public enum RefundAssistanceAction {
    USER_ID_COPY("user_id_copy"),
    REFUND_GROUP_JOIN("refund_group_join");

    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());
    private final String wireValue;

    RefundAssistanceAction(String wireValue) {
        this.wireValue = wireValue;
    }

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
