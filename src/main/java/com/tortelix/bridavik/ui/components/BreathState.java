package com.tortelix.bridavik.ui.components;

import xc.q0_2;

import kotlin.enums.EnumEntries;

/**
 * Phases of one breathing cycle, declared in the order Inhale, Hold, Exhale.
 */
public enum BreathState {
    Inhale,
    Hold,
    Exhale;

    private static final EnumEntries $ENTRIES = q0_2.b(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
