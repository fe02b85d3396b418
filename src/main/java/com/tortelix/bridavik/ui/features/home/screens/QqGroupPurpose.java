package com.tortelix.bridavik.ui.features.home.screens;

import xc.q0_2;

import kotlin.enums.EnumEntries;

public enum QqGroupPurpose {
    COMMUNITY_SUPPORT,
    PRODUCT_FEEDBACK,
    REFUND_SUPPORT;

    /**
     * Computed once at class load from values(), which lists the constants in declaration order,
     * so reordering them changes the entries.
     */
    private static final EnumEntries $ENTRIES = q0_2.b(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
