package com.tortelix.bridavik.domain.auth;

import xc.q0_2;

import yd.a_2;

public enum ChannelSelectionMode {
    OPEN,
    WAITING,
    MANUAL,
    AUTOMATIC,
    FINISHED;
    
    /**
     * Built once from values(), so entries follows declaration order from OPEN to FINISHED.
     * Reordering the constants changes both it and each ordinal.
     */
    private static final a_2 entries = q0_2.b(values());

    public static a_2 getEntries() {
        return entries;
    }
}
