package com.tortelix.bridavik.domain.behavior;

import xc.q0_2;

import yd.a_2;

public enum NextDecisionPeriodScope {
    DAILY("daily", "daily_period"), WEEKLY("weekly", "weekly_review"), PROACTIVE("proactive", "proactive_reminder_instance");

    private static final a_2 $ENTRIES = q0_2.b(values());
    private final String wireValue;
    /**
     * sourceType differs from wireValue and the two are not interchangeable: PROACTIVE has
     * wireValue "proactive" but sourceType "proactive_reminder_instance".
     */
    private final String sourceType;

    NextDecisionPeriodScope(String wireValue, String sourceType) {
        this.wireValue = wireValue;
        this.sourceType = sourceType;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getSourceType() {
        return sourceType;
    }

    public final String getWireValue() {
        return wireValue;
    }

}
