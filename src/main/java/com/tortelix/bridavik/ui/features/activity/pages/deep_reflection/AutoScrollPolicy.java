package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import xc.q0_2;

import yd.a_2;

public enum AutoScrollPolicy {
    NONE,
    IMMEDIATE,
    ANIMATED;

    /**
     * Built once from values(), so entry order follows declaration order.
     */
    private static final a_2 ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
