/*
 * Lists five fixed episode action experiences. getEntries returns one EnumEntries list, built once
 * from values() in declaration order.
 */
package com.tortelix.bridavik.ui.navigation;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum EpisodeActionExperience {
    GUIDED_BREATHING,
    ATTENTION_SLICE,
    SOLO_MEDITATION,
    COMMUNITY_HELP,
    SELF_DIRECTED_OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
