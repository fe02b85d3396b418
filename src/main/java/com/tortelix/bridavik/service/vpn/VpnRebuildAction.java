package com.tortelix.bridavik.service.vpn;

import kotlin.enums.EnumEntriesKt;

public enum VpnRebuildAction {
    /**
     * These are the only two non-null answers a VpnRebuildPolicy can give.
     */
    IGNORE,
    REBUILD;

    private static final yd.a_2 $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static yd.a_2 getEntries() {
        return $ENTRIES;
    }
}
