package com.tortelix.bridavik.domain.streak;

import xc.q0_2;

import yd.a_2;

public enum OccurrencePrecision {
    EXACT("exact"),
    DATE_ONLY("date_only");
    private final String wireValue;
    private static final a_2 $ENTRIES = q0_2.b(values());
    
    OccurrencePrecision(String wireValue) {
        this.wireValue = wireValue;
    }
    
    public final String getWireValue() {
        return wireValue;
    }
    
    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
