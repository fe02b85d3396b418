package com.tortelix.bridavik.domain.behavior;

import xc.q0_2;

import yd.a_2;

/**
 * These are commands, not states. CHOOSE, FEEDBACK, CORRECT_RESULT and DENY_BASIS have no
 * counterpart in NextDecisionPhase.
 */
public enum NextDecisionCommandKind {

    START("start"),
    COMPLETE("complete"),
    DISMISS("dismiss"),
    SWITCH("switch"),
    FEEDBACK("feedback"),
    CONTINUE("continue"),
    CHOOSE("choose"),
    INTERRUPT("interrupt"),
    RESTART("restart"),
    CORRECT_RESULT("correct_result"),
    DENY_BASIS("deny_basis");

    private static final a_2 $ENTRIES = q0_2.b(values());
    private final String wireValue;


    NextDecisionCommandKind(final String wireValue) {
        this.wireValue = wireValue;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return wireValue;
    }

}
