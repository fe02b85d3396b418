/*
 * Three recommendation lifecycle stages, exposure, click and completion, each paired with a
 * lowercase string from getWireValue. getEntries returns the EnumEntries list built once from
 * values() in the static block.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RecoveryRecommendationLifecycleKind {
    EXPOSURE("exposure"),
    CLICK("click"),
    COMPLETION("completion");
    private static final EnumEntries $ENTRIES;
    private final String wireValue;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        RecoveryRecommendationLifecycleKind[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    RecoveryRecommendationLifecycleKind(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
