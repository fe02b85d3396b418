package com.tortelix.bridavik.repository.activity;

import xc.q0_2;

import yd.a_2;

/**
 * Home activity display modes; getEntries returns them in declaration order.
 */
public enum HomeActivityDisplayMode {
    HIDDEN,
    AUTOMATIC,
    PINNED;

    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
