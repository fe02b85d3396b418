/*
 * Four personal map categories, each paired with a lowercase snake_case string from getWireValue,
 * such as HIGH_RISK_TIME with high_risk_time. getEntries returns the EnumEntries list built once
 * from values() in the static block.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PersonalMapCategoryType {
    HIGH_RISK_TIME("high_risk_time"),
    FIRST_TRIGGER("first_trigger"),
    BEHAVIOR_PATH("behavior_path"),
    EFFECTIVE_ACTION("effective_action");
    private static final EnumEntries $ENTRIES;
    private final String wireValue;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        PersonalMapCategoryType[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    PersonalMapCategoryType(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
