package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import xc.q0_2;

import yd.a_2;

/**
 * Same five constants, in the same order, as RelapseToolRuntimeFact.
 */
public enum SosToolRuntimeFact {
    OPENED,
    COMPLETED,
    EXPLICIT_EXIT,
    OPEN_FAILED,
    RUNTIME_LOST;

    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
