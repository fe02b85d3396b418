/*
 * Lists five calendar modes in declaration order; getEntries returns one entry list built from
 * values() once at class initialization.
 */
package com.tortelix.bridavik.ui.features.calendar.sections;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CalendarMode {
    CheckinAbstinence,
    Porn,
    Masturbation,
    EarlyRise,
    Dopamine;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
