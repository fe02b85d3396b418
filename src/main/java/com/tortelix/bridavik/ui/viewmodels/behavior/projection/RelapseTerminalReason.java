package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import xc.q0_2;

import yd.a_2;

/**
 * Three source-related endings plus RESOLVED; the Sos counterpart also has CLOSED.
 */
public enum RelapseTerminalReason {
    SOURCE_MISSING,
    SOURCE_EXPIRED,
    SOURCE_DELETED,
    RESOLVED;

    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
