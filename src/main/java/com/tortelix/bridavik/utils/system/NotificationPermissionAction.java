/*
 * Lists three outcomes of a notification permission check: already granted, request at runtime, or
 * open settings.
 */
package com.tortelix.bridavik.utils.system;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum NotificationPermissionAction {
    ALREADY_GRANTED,
    REQUEST_RUNTIME_PERMISSION,
    OPEN_SETTINGS;

    /**
     * The entries are built once from values() and keep the declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    NotificationPermissionAction() {
    }
    
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
