package com.tortelix.bridavik.ui.viewmodels.behavior;

import xc.EmptyComposerValue;

import yd.MutableStepList;

/**
 * SOS 介入页面展示阶段。
 */

public enum SosInterventionStage { LOADING, LEGACY, READY, SWITCH_PENDING, CONTINUE_PENDING, RESTART_PENDING, RECOVERY_REQUIRED, EXERCISING, COMPLETED, DISMISSED, FEEDBACK, UNAVAILABLE; private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());

    /**
     * Every call returns the same list, which is built once from values() when the enum class
     * loads.
     */
    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
