package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import app.dispatch2.a0_2;
import app.dispatch2.w1_2;

import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.ComposableSingletons$EmotionalTrainningCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.ComposableSingletons$VideoSessionListScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo.ComposableSingletons$FightfulVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen.ComposableSingletons$GainWisdomCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen.ComposableSingletons$GainWisdomPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo.ComposableSingletons$HarmfulVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Hypnosis.ComposableSingletons$HypnosisCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Hypnosis.ComposableSingletons$HypnosisPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.ComposableSingletons$PositiveAudioCompleteScreenKt;

/**
 * Runs one of thirty fixed three-argument composable bodies, chosen by caseIndex. The index is
 * fixed at construction, so every instance always renders the same target.
 */
public final class DopamineCheckPageComposable implements fe.f_2 {
    public final int caseIndex;

    /**
     * Any int is accepted. 0 to 28 pick an explicit case, and every other value, negative ones
     * too, falls through to the default branch.
     */
    public DopamineCheckPageComposable(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Case numbers are part of the contract. Reordering or inserting cases changes what
        // existing index values render, with no compile error.
        switch (caseIndex) {
            case 0:
                // Most targets take scope as w1_2. Passing a scope of another type fails only at
                // call time, with a ClassCastException.
                return ComposableSingletons$DopamineCheckinScreenKt.g((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 1:
                return ComposableSingletons$DopamineCheckinScreenKt.b((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 2:
                return ComposableSingletons$DopamineCheckinScreenKt.o((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 3:
                return ComposableSingletons$DopamineCheckinScreenKt.A((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 4:
                return ComposableSingletons$DopamineCheckinScreenKt.l((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 5:
                return ComposableSingletons$DopamineCheckinScreenKt.m((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 6:
                return ComposableSingletons$DopamineCheckinScreenKt.e((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 7:
                return ComposableSingletons$DopamineCheckinScreenKt.F((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 8:
                return ComposableSingletons$DopamineCheckinScreenKt.w((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 9:
                // This case and case 17 expect the lazy-list a_2 scope instead of w1_2.
                return ComposableSingletons$DopamineCheckinScreenKt.p((androidx.compose.foundation.lazy.a_2) scope, (x1.l_2) composer, (Integer) changed);
            case 10:
                return ComposableSingletons$DopamineCheckinScreenKt.y((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 11:
                return ComposableSingletons$DopamineCheckinScreenKt.C((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 12:
                return ComposableSingletons$DopamineCheckinScreenKt.u((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 13:
                return ComposableSingletons$DopamineCheckinScreenKt.s((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 14:
                return ComposableSingletons$DopamineCheckinScreenKt.z((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 15:
                return ComposableSingletons$DopamineCheckinScreenKt.D((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 16:
                return ComposableSingletons$DopamineCheckinScreenKt.c((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 17:
                return ComposableSingletons$RelapseCheckinReviewKt.b((androidx.compose.foundation.lazy.a_2) scope, (x1.l_2) composer, (Integer) changed);
            case 18:
                return ComposableSingletons$RelapseCheckinReviewKt.a((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 19:
                return ComposableSingletons$EmotionalTrainningCompleteScreenKt.a((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 20:
                return ComposableSingletons$VideoSessionListScreenKt.b((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 21:
                // This case alone expects an a0_2 scope.
                return ComposableSingletons$VideoSessionListScreenKt.c((a0_2) scope, (x1.l_2) composer, (Integer) changed);
            case 22:
                return ComposableSingletons$FightfulVideoCompleteScreenKt.a((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 23:
                return ComposableSingletons$GainWisdomCompleteScreenKt.a((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 24:
                return ComposableSingletons$GainWisdomPlayerScreenKt.a((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 25:
                return ComposableSingletons$HarmfulVideoCompleteScreenKt.a((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 26:
                return ComposableSingletons$HypnosisCompleteScreenKt.a((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 27:
                return ComposableSingletons$HypnosisPlayerScreenKt.b((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            case 28:
                return ComposableSingletons$HypnosisPlayerScreenKt.a((w1_2) scope, (x1.l_2) composer, (Integer) changed);
            // Covers index 29 as well as any out-of-range index. A bad index renders this screen
            // instead of failing.
            default:
                return ComposableSingletons$PositiveAudioCompleteScreenKt.a((w1_2) scope, (x1.l_2) composer, (Integer) changed);
        }
    }
}
