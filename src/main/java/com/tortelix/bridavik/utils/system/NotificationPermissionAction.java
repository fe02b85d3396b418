package com.tortelix.bridavik.utils.system;

import xc.q0_2;

import yd.a_2;

public enum NotificationPermissionAction {
    ALREADY_GRANTED,
    REQUEST_RUNTIME_PERMISSION,
    OPEN_SETTINGS;

    /**
     * Built once at class load from values(), which lists the constants in declaration order.
     */
    private static final a_2 $ENTRIES = q0_2.b(values());
    
    NotificationPermissionAction() {
    }
    
    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
