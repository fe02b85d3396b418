package com.tortelix.bridavik.ui.features.im2.components;

import xc.q0_2;

import kotlin.enums.EnumEntries;

public enum BadgeDisplayType {
    NONE,
    NUMBER,
    MUTED_DOT,
    MUTED_NUMBER_OVERRIDE;

    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries $ENTRIES = q0_2.b(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
