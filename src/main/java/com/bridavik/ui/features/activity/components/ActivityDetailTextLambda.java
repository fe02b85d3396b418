/*
 * Lets three composables that each take two captured values plus a change mask run as a Function2
 * of Composer and Integer. The stored variant picks the target in invoke(), which casts primary
 * and secondary back to that target's parameter types and forwards changed unchanged.
 */
package com.bridavik.ui.features.activity.components;

import com.tortelix.bridavik.ui.viewmodels.VideoPlaybackState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ActivityDetailTextLambda implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final int changed;

    /**
     * General constructor: primary and secondary must hold the types the chosen variant's case
     * casts to, for example a Function2 and a String for variant 0.
     */
    public ActivityDetailTextLambda(Object primary, Object secondary, int changed, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }

    /**
     * Fixes variant 1 and stores title in secondary and body in primary; case 1 reads them back in
     * the same crossed way, so textSection still gets title first.
     */
    public ActivityDetailTextLambda(String title, String body, int changed) {
        this.variant = 1;
        this.secondary = title;
        this.primary = body;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Function2 content = (Function2) this.primary;
                String label = (String) this.secondary;
                return ActivityDetailComponentsKt.benefitItemContent(content, label, this.changed, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                String title = (String) this.secondary;
                String body = (String) this.primary;
                return VideoActivityPageKt.textSection(title, body, this.changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                VideoPlaybackState videoPlaybackState = (VideoPlaybackState) this.primary;
                Function1 onChange = (Function1) this.secondary;
                return VideoActivityPlayerScreenKt.playbackStateContent(videoPlaybackState, onChange, this.changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
