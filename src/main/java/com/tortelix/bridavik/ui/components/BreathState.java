package com.tortelix.bridavik.ui.components;

import xc.q0_2;

import yd.a_2;

/**
 * Phases of one breathing cycle, declared in the order Inhale, Hold, Exhale.
 */
public enum BreathState {
    Inhale,
    Hold,
    Exhale;

    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
