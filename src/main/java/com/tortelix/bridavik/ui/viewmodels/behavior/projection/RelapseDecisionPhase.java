package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import xc.q0_2;

import yd.a_2;

/**
 * Each constant is mapped from its same-named NextDecisionPhase constant in
 * toRelapseDecisionPhase.
 */
public enum RelapseDecisionPhase {
    READY,
    STARTED,
    COMPLETED,
    DISMISSED,
    SWITCHED,
    CONTINUED,
    INTERRUPTED,
    RESTARTED;

    /**
     * Built once from values() when the class loads; getEntries returns this same object on every
     * call.
     */
    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
