package com.tortelix.bridavik.service.vpn;

import kotlin.enums.EnumEntriesKt;

public enum RuntimeMode {
    /**
     * FIRESTACK is the only mode, so values() has a single entry.
     */
    FIRESTACK;

    private static final yd.a_2 $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static yd.a_2 getEntries() {
        return $ENTRIES;
    }
}
