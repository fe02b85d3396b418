package com.tortelix.bridavik.ui.features.im2.components;

import xc.q0_2;

import kotlin.enums.EnumEntries;

public enum MessageUiStatus {
    SENDING,
    SENT,
    FAILED;

    private static final EnumEntries $ENTRIES = q0_2.b(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
