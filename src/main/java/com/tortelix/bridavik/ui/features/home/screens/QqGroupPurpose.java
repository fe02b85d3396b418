package com.tortelix.bridavik.ui.features.home.screens;

import xc.q0_2;

import yd.a_2;

public enum QqGroupPurpose {
    COMMUNITY_SUPPORT,
    PRODUCT_FEEDBACK,
    REFUND_SUPPORT;

    /**
     * Computed once at class load from values(), which lists the constants in declaration order,
     * so reordering them changes the entries.
     */
    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
