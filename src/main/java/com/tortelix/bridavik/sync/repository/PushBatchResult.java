package com.tortelix.bridavik.sync.repository;

import xc.q0_2;

import yd.a_2;

/**
 * entries is built once from values(), in this declaration order.
 */
public enum PushBatchResult {
    IDLE,
    UPLOADED;

    private static final a_2 entries = q0_2.b(values());

    public static a_2 getEntries() {
        return entries;
    }
}
