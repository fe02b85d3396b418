/*
 * Lists the twelve display stages of the SOS intervention page, from loading through feedback or
 * unavailable, with a cached Kotlin entries list.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * SOS 介入页面展示阶段。
 */

public enum SosInterventionStage { LOADING, LEGACY, READY, SWITCH_PENDING, CONTINUE_PENDING, RESTART_PENDING, RECOVERY_REQUIRED, EXERCISING, COMPLETED, DISMISSED, FEEDBACK, UNAVAILABLE; private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Built once from values() when the enum loads, so callers share one list in declaration
     * order.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
