package com.tortelix.bridavik.ui.features.auth.navigation;

import kotlin.enums.EnumEntries;

import xc.q0_2;

/**
 * Three signup stages. getEntries returns $ENTRIES, built once from values().
 */
public enum SignupStage {
    APP_INTRO,
    SUBSCRIPTION,
    COMPLETED;

    private static final EnumEntries $ENTRIES = q0_2.b(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
