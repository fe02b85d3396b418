/*
 * Fixed set of section identifiers, each carrying the lowercase snake_case string that getRawId
 * returns.
 */
package com.tortelix.bridavik.ui.features.activity.config;

import kotlin.enums.EnumEntriesKt;

public enum ActivitySectionId {
    DailyLesson("daily_lesson"),
    CheckUp("check_up"),
    EarlyRise("early_rise"),
    Now("now"),
    AfterSetback("after_setback"),
    AfterCheckUp("after_check_up"),
    Today("today"),
    Tonight("tonight"),
    Optional("optional");

    /**
     * Built once from values(), so getEntries returns the same shared list in declaration order,
     * DailyLesson first and Optional last.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String rawId;

    private ActivitySectionId(String rawId) {
        this.rawId = rawId;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getRawId() {
        return this.rawId;
    }

}
