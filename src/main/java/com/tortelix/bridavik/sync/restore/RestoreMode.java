package com.tortelix.bridavik.sync.restore;

import xc.q0_2;

import yd.a_2;

/**
 * entries is computed once from values(), in declaration order.
 */
public enum RestoreMode {
    Merge,
    ReplaceLocal,
    SnapshotOnlyReplaceLocal;

    private static final a_2 entries = q0_2.b(values());

    public static a_2 getEntries() {
        return entries;
    }
}
