/*
 * Names the two origins of a promotion, DIRECT or INSTALL; getEntries returns them from a list
 * cached once.
 */
package com.tortelix.bridavik.domain.auth;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PromotionSource {
    DIRECT, INSTALL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
