/*
 * Names three signup stages, APP_INTRO, SUBSCRIPTION and COMPLETED, and exposes them through
 * getEntries in declaration order.
 */
package com.tortelix.bridavik.ui.features.auth.navigation;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SignupStage {
    APP_INTRO,
    SUBSCRIPTION,
    COMPLETED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
