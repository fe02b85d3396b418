/*
 * Lists five delivery states for proactive protection in a fixed declaration order.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProactiveDeliveryStatusKind {
    BOTH,
    HOME_ONLY,
    SYNCING,
    TRANSFERRED,
    GATE_PAUSED;

    /**
     * Built once from values(), so getEntries returns the same list in declaration order on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
