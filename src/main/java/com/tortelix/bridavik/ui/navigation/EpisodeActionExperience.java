package com.tortelix.bridavik.ui.navigation;

import xc.q0_2;

import yd.a_2;

public enum EpisodeActionExperience {
    GUIDED_BREATHING,
    ATTENTION_SLICE,
    SOLO_MEDITATION,
    COMMUNITY_HELP,
    SELF_DIRECTED_OTHER;

    /**
     * Built once from values(); getEntries returns this same object on every call.
     */
    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
