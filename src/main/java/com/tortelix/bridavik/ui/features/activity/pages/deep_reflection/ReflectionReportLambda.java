/*
 * Defers a composable call that takes a boolean flag and an int, and renders either the
 * deep-reflection AI report or a night-reminder settings item depending on kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import com.tortelix.bridavik.ui.features.appdata.overview.NightReminderSettingsComponentsKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ReflectionReportLambda implements Function2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int kind;
    public final boolean enabled;
    public final int index;

    /**
     * The constructor takes its parameters as index, kind, enabled, while the targets take enabled
     * before index, so callers must follow the constructor's own order.
     */
    public ReflectionReportLambda(int index, int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        switch (kind) {
            case 0:
                return DeepReflectionAiReportComponentsKt.aiReportContent(enabled, index, composer, changed);
            default:
                return NightReminderSettingsComponentsKt.nightReminderSettingsItemContent(enabled, index, composer, changed);
        }
    }
}
