package com.tortelix.bridavik.service.vpn;

import xc.q0_2;

public enum VpnRebuildAction {
    /**
     * These are the only two non-null answers a VpnRebuildPolicy can give.
     */
    IGNORE,
    REBUILD;

    private static final yd.a_2 $ENTRIES = q0_2.b(values());

    public static yd.a_2 getEntries() {
        return $ENTRIES;
    }
}
