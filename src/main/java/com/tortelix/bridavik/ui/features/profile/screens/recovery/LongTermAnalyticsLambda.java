/*
 * Wraps a view model, an analytics recorder and a data-quality value into one no-argument Kotlin
 * function, so a single class can stand in for two screen callbacks. The kind code fixed at
 * construction decides which LongTermChangeScreenKt action invoke runs, and both actions receive
 * the same three captured values.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.analytics.LongTermChangeDataQuality;
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeViewModel;

import kotlin.jvm.functions.Function0;

public final class LongTermAnalyticsLambda implements Function0 {

    // Selects which lambda body this instance runs.
    public final int kind;

    public final LongTermChangeViewModel model;

    public final TypedAnalyticsRecorder recorder;

    public final LongTermChangeDataQuality quality;

    public LongTermAnalyticsLambda(LongTermChangeViewModel longTermChangeViewModel, TypedAnalyticsRecorder typedAnalyticsRecorder, LongTermChangeDataQuality longTermChangeDataQuality, int i) {
        this.kind = i;
        this.model = longTermChangeViewModel;
        this.recorder = typedAnalyticsRecorder;
        this.quality = longTermChangeDataQuality;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only kind 0 refreshes; any other value, negative ones included, falls through to
                // loading more.
                return LongTermChangeScreenKt.refreshAction(this.model, this.recorder, this.quality);
            default:
                return LongTermChangeScreenKt.loadMoreAction(this.model, this.recorder, this.quality);
        }
    }
}
