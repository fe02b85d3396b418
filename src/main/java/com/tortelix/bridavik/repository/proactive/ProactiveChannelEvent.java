package com.tortelix.bridavik.repository.proactive;

import xc.q0_2;
import yd.a_2;

public enum ProactiveChannelEvent {
    POST_ACCEPTED,
    POST_FAILED,
    SKIPPED_FOREGROUND_VISIBLE,
    PRESENTED;

    /**
     * Built once from values(), so reordering constants changes both ordinal() and the order of
     * getEntries().
     */
    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
