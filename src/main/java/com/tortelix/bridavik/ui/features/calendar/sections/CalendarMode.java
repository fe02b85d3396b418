package com.tortelix.bridavik.ui.features.calendar.sections;

import steps.MutableStepList;

import support.EmptyComposerValue;

public enum CalendarMode {
    CheckinAbstinence,
    Porn,
    Masturbation,
    EarlyRise,
    Dopamine;

    /**
     * Built once at class load from values(), so every call to getEntries shares this one
     * instance.
     */
    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());

    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
