package com.tortelix.bridavik.ui.features.im2.components;

import xc.q0_2;

import yd.a_2;

public enum MessageUiStatus {
    SENDING,
    SENT,
    FAILED;

    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
