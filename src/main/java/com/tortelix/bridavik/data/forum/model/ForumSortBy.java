package com.tortelix.bridavik.data.forum.model;

import xc.q0_2;

import yd.a_2;

public enum ForumSortBy {
    TIME("time"),
    HOT("hot"),
    REPLIES("replies");

    private static final a_2 $ENTRIES = q0_2.b(values());
    /**
     * A lowercase string kept apart from the constant name. Renaming a constant leaves it
     * unchanged.
     */
    private final String apiValue;

    ForumSortBy(String apiValue) {
        this.apiValue = apiValue;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getApiValue() {
        return this.apiValue;
    }
}
