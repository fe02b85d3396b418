package com.tortelix.bridavik.data.forum.model;

import xc.q0_2;

import yd.a_2;

public enum AppealStatus {
    None,
    Pending,
    Approved,
    Denied;

    /**
     * Built once from values() when the class loads. getEntries always returns this same object.
     */
    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
