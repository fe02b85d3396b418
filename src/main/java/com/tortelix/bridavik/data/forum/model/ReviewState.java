package com.tortelix.bridavik.data.forum.model;

import xc.q0_2;

import yd.a_2;

public enum ReviewState {
    Sending,
    PendingReview,
    Accepted,
    Rejected,
    Reported,
    Failed;

    /**
     * Built once from values() when the class loads. getEntries returns the same object.
     */
    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
