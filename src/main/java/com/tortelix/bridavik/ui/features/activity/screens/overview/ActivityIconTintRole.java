package com.tortelix.bridavik.ui.features.activity.screens.overview;

import xc.q0_2;

import yd.a_2;

public enum ActivityIconTintRole {
    ACCENT,
    DEFAULT;

    private static final a_2 $ENTRIES;

    static {
        // Built once at class load from values(), in declaration order: ACCENT, then DEFAULT.
        $ENTRIES = q0_2.b(values());
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
