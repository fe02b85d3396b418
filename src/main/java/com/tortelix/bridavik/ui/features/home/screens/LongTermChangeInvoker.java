/*
 * Wraps a one-argument drawing lambda that takes a draw scope of type e_2 and draws either the
 * share poster's main canvas or the long-term change trajectory. Each constructor fixes both
 * selector and the type held in source. The one taking a State builds the poster variant, and the
 * one taking a List builds the trajectory variant, so the cast of source in invoke matches what
 * was stored.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;

import kotlin.jvm.functions.Function1;

import java.util.List;

import s2.e_2;

import androidx.compose.runtime.State;

public final class LongTermChangeInvoker implements Function1 {
    // Chooses between the share poster canvas (0) and the trajectory canvas (1).
    public final int selector;
    public final long startValue;
    public final long endValue;
    public final boolean flag;
    public final long accentValue;
    /**
     * Object so it can hold the State or the List, depending on the constructor used.
     */
    public final Object source;

    public LongTermChangeInvoker(long startValue, long endValue, boolean flag, long accentValue, State source) {
        this.selector = 0;
        this.startValue = startValue;
        this.endValue = endValue;
        this.flag = flag;
        this.accentValue = accentValue;
        this.source = source;
    }

    /**
     * The List comes second here, while the State comes last in the other constructor, and the
     * other values are forwarded in the same order to drawTrajectoryCanvas.
     */
    public LongTermChangeInvoker(long startValue, List source, long endValue, boolean flag, long accentValue) {
        this.selector = 1;
        this.startValue = startValue;
        this.source = source;
        this.endValue = endValue;
        this.flag = flag;
        this.accentValue = accentValue;
    }

    @Override
    public final Object invoke(Object drawScope) {
        switch (this.selector) {
            case 0:
                return SharePosterContentKt.invokeMainAchievementCanvas(this.startValue, this.endValue, this.flag, this.accentValue, (State) this.source, (e_2) drawScope);
            default:
                return LongTermChangeScreenKt.drawTrajectoryCanvas(this.startValue, (List) this.source, this.endValue, this.flag, this.accentValue, (e_2) drawScope);
        }
    }

}
