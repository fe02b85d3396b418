/*
 * Holds a Modifier, a no-argument action and an int so one two-argument composable function can
 * redraw either a long-term change layout or a share poster. Invoke receives the Composer and a
 * boxed change-flags int, and hands all captured values to the target picked by kind.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementPosterKt;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LongTermChangeLayoutLambda implements Function2 {

    // Selects which lambda body this instance runs; fixed by the constructor used.
    public final int kind;

    public final Function0 action;

    public final Modifier scope;

    public final int slotIndex;

    /**
     * Action-first argument order sets kind 1, which calls the poster function.
     */
    public LongTermChangeLayoutLambda(Function0 function0, Modifier horizonState, int i) {
        this.kind = 1;
        this.action = function0;
        this.scope = horizonState;
        this.slotIndex = i;
    }

    /**
     * Modifier-first argument order sets kind 0, which calls the layout function; this argument
     * order is the only way to pick the body.
     */
    public LongTermChangeLayoutLambda(Modifier horizonState, Function0 function0, int i) {
        this.kind = 0;
        this.scope = horizonState;
        this.action = function0;
        this.slotIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer $composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return LongTermChangeScreenKt.recomposeLayoutWithAction(this.scope, this.action, this.slotIndex, $composer, changed);
            default:
                return ShareAchievementPosterKt.recomposePosterWithAction(this.action, this.scope, this.slotIndex, $composer, changed);
        }
    }
}
