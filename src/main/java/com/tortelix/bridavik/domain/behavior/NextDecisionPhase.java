package com.tortelix.bridavik.domain.behavior;

import xc.q0_2;

import yd.a_2;

/**
 * READY is the only phase with no same-named command in NextDecisionCommandKind. Wire values are
 * the lowercase names.
 */
public enum NextDecisionPhase {
    READY("ready"), STARTED("started"), COMPLETED("completed"), DISMISSED("dismissed"), SWITCHED("switched"), CONTINUED("continued"), INTERRUPTED("interrupted"), RESTARTED("restarted");

    private static final a_2 $ENTRIES = q0_2.b(values());
    private final String wireValue;


    NextDecisionPhase(final String wireValue) {
        this.wireValue = wireValue;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return wireValue;
    }

}
