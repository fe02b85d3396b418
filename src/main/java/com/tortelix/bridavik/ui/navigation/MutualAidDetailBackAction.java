/*
 * Lists the two back actions for the mutual aid detail screen. getEntries returns a list built
 * once, at class load, in declaration order.
 */
package com.tortelix.bridavik.ui.navigation;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum MutualAidDetailBackAction {
    PopBackStack,
    ReturnToMutualAid;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
