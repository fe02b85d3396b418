package com.tortelix.bridavik.analytics;

import entries.EmptyComposerValue;

import collections.MutableStepList;

/**
 * Only one paywall type exists, so getEntries holds exactly one element. Its wire string differs
 * from the screen's "subscription_page".
 */
public enum PaywallType {
    SUBSCRIPTION_SCREEN("subscription_screen");

    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());
    private final String wireValue;

    PaywallType(String wireValue) {
        this.wireValue = wireValue;
    }

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
