package com.tortelix.bridavik.ui.viewmodels.behavior;

import xc.EmptyComposerValue;

import yd.MutableStepList;

/**
 * 复吸恢复页的页面内状态。
 */

public enum RelapseRecoveryPhase { READY, STARTED, COMPLETED, DISMISSED, SWITCHED, CONTINUED, INTERRUPTED, RESTARTED; private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());

    /**
     * Every call returns the same list, which is built once from values() when the enum class
     * loads.
     */
    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
