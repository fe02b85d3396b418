package com.bridavik.ui.features.activity.components;

import app.dispatch2.a0_2;

import com.tortelix.bridavik.ui.viewmodels.StoryViewModel;
import com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel;

import fe.a_2;
import fe.f_2;

import app.ui.transition.u_2;

import x1.g2_2;
import x1.l_2;

/**
 * The three fields hold different types depending on variant. Variant 0 holds VideoPlayerUi,
 * VideoPlayerViewModel and a_2. Any other value holds StoryViewModel, String and g2_2.
 */
public final class VideoPlayerSlotLambda implements f_2 {
    // Selects which call invoke() dispatches to.
    public final int variant;
    public final Object subject;
    public final Object source;
    public final Object extra;

    public VideoPlayerSlotLambda(Object subject, Object source, Object extra, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // p1 is cast to u_2 in variant 0 and to a0_2 otherwise, so the caller's p1 type must match
        // the variant.
        switch (this.variant) {
            case 0:
                return VideoActivityPlayerScreenKt.playerOverlayContent((VideoPlayerUi) this.subject, (VideoPlayerViewModel) this.source, (a_2) this.extra, (u_2) p1, (l_2) p2, ((Integer) p3).intValue());
            default:
                return StorySessionListScreenKt.sessionListContent((StoryViewModel) this.subject, (String) this.source, (g2_2) this.extra, (a0_2) p1, (l_2) p2, ((Integer) p3).intValue());
        }
    }
}
