package com.tortelix.bridavik.ui.components;

import xc.q0_2;

import yd.a_2;

public enum BrainHealthStatus {
    HEALTHY("健康状态"),
    WARNING("警告状态"),
    DANGER("危险状态"),
    RECOVERING("恢复状态");

    private static final a_2 $ENTRIES = q0_2.b(values());

    /**
     * Fixed label per status, returned unchanged by getDisplayName.
     */
    private final String displayName;

    BrainHealthStatus(String displayName) {
        this.displayName = displayName;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getDisplayName() {
        return displayName;
    }
}
