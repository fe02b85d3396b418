package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import xc.q0_2;

import kotlin.enums.EnumEntries;

public enum AutoScrollPolicy {
    NONE,
    IMMEDIATE,
    ANIMATED;

    /**
     * Built once from values(), so entry order follows declaration order.
     */
    private static final EnumEntries ENTRIES = q0_2.b(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
