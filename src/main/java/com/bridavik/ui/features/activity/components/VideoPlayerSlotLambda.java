/*
 * Adapts two three-argument content blocks to Function3: variant 0 calls playerOverlayContent with
 * a VideoPlayerUi, view model and Function0, and every other variant calls sessionListContent with
 * a StoryViewModel, a String and a State. The constructor stores the three captured values
 * untyped, and invoke() casts them along with the receiver, Composer and Integer.
 */
package com.bridavik.ui.features.activity.components;

import androidx.compose.foundation.layout.ColumnScope;

import com.tortelix.bridavik.ui.viewmodels.StoryViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.ui.transition.u_2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

public final class VideoPlayerSlotLambda implements Function3 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    public final Object subject;
    public final Object source;
    public final Object extra;

    /**
     * subject, source and extra must match the types the chosen variant casts to, or invoke()
     * throws ClassCastException.
     */
    public VideoPlayerSlotLambda(Object subject, Object source, Object extra, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0:
                return VideoActivityPlayerScreenKt.playerOverlayContent((VideoPlayerUi) this.subject, (VideoPlayerViewModel) this.source, (Function0) this.extra, (u_2) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                return StorySessionListScreenKt.sessionListContent((StoryViewModel) this.subject, (String) this.source, (State) this.extra, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
