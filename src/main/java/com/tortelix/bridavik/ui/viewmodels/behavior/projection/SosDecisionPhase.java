package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import xc.q0_2;

import yd.a_2;

/**
 * Each constant is mapped from its same-named NextDecisionPhase constant in toSosDecisionPhase.
 */
public enum SosDecisionPhase {
    READY,
    STARTED,
    COMPLETED,
    DISMISSED,
    SWITCHED,
    CONTINUED,
    INTERRUPTED,
    RESTARTED;

    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
