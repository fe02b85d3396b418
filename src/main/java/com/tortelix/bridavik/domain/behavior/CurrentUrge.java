/*
 * Three urge levels, from none through manageable to strong, each carrying a wire value and a
 * Chinese display label.
 */
package com.tortelix.bridavik.domain.behavior;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CurrentUrge {
    /**
     * Declaration order runs from weakest to strongest, so ordinal comparisons follow urge
     * strength.
     */
    NONE("none", "没有"),
    MANAGEABLE("manageable", "有但可应对"),
    STRONG("strong", "强烈");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;
    private final String label;


    CurrentUrge(String wireValue, String label) {
        this.wireValue = wireValue;
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return label;
    }

    public final String getWireValue() {
        return wireValue;
    }
}
