package com.tortelix.bridavik.service.vpn;

import xc.q0_2;

public enum RuntimeMode {
    /**
     * FIRESTACK is the only mode, so values() has a single entry.
     */
    FIRESTACK;

    private static final yd.a_2 $ENTRIES = q0_2.b(values());

    public static yd.a_2 getEntries() {
        return $ENTRIES;
    }
}
