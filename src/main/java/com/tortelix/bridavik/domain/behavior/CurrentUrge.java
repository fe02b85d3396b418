package com.tortelix.bridavik.domain.behavior;

import xc.q0_2;

import yd.a_2;

/**
 * Three levels in rising strength from NONE to STRONG, so declaration order matches intensity.
 * Wire values are the lowercase names.
 */
public enum CurrentUrge {
    NONE("none", "没有"),
    MANAGEABLE("manageable", "有但可应对"),
    STRONG("strong", "强烈");

    private static final a_2 $ENTRIES = q0_2.b(values());
    private final String wireValue;
    private final String label;


    CurrentUrge(String wireValue, String label) {
        this.wireValue = wireValue;
        this.label = label;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return label;
    }

    public final String getWireValue() {
        return wireValue;
    }
}
