/*
 * Selects one of thirty parameterless content blocks by caseIndex and exposes it as a
 * three-argument function of a layout scope, a Composer and an Integer. Only the index is
 * captured, so each instance is just a pointer into the fixed table in invoke. invoke forwards the
 * scope, composer and integer unchanged and returns whatever the target returns. Cases 0 through
 * 16 go to the check-in screen's singletons, 17 and 18 to the relapse review's, and 19 onward to
 * the singletons of other activity pages.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.ComposableSingletons$EmotionalTrainningCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.ComposableSingletons$VideoSessionListScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.FightfulVideo.ComposableSingletons$FightfulVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen.ComposableSingletons$GainWisdomCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen.ComposableSingletons$GainWisdomPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.HarmfulVideo.ComposableSingletons$HarmfulVideoCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Hypnosis.ComposableSingletons$HypnosisCompleteScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Hypnosis.ComposableSingletons$HypnosisPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.ComposableSingletons$PositiveAudioCompleteScreenKt;

public final class DopamineCheckPageComposable implements kotlin.jvm.functions.Function3 {
    /**
     * Index into the switch in invoke. Values 0 to 28 select a specific target, and anything else,
     * negative numbers included, selects the final default branch.
     */
    public final int caseIndex;

    public DopamineCheckPageComposable(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * The scope must match the cast of the chosen case. Most cases cast it to RowScope, but 9 and
     * 17 cast it to a_2 and 21 to ColumnScope. For example, new DopamineCheckPageComposable(9)
     * invoked with a RowScope throws a ClassCastException, while index 8 with the same scope
     * succeeds.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (caseIndex) {
            case 0:
                // Cases 0 to 16 all call ComposableSingletons$DopamineCheckinScreenKt, but the
                // member names do not follow index order. Map an index to its target by reading
                // the case, not by position.
                return ComposableSingletons$DopamineCheckinScreenKt.g((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 1:
                return ComposableSingletons$DopamineCheckinScreenKt.b((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 2:
                return ComposableSingletons$DopamineCheckinScreenKt.o((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 3:
                return ComposableSingletons$DopamineCheckinScreenKt.A((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 4:
                return ComposableSingletons$DopamineCheckinScreenKt.l((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 5:
                return ComposableSingletons$DopamineCheckinScreenKt.m((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 6:
                return ComposableSingletons$DopamineCheckinScreenKt.e((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 7:
                return ComposableSingletons$DopamineCheckinScreenKt.F((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 8:
                return ComposableSingletons$DopamineCheckinScreenKt.w((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 9:
                // The only case among 0 to 16 whose scope is cast to a_2 instead of RowScope.
                return ComposableSingletons$DopamineCheckinScreenKt.p((androidx.compose.foundation.lazy.a_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 10:
                return ComposableSingletons$DopamineCheckinScreenKt.y((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 11:
                return ComposableSingletons$DopamineCheckinScreenKt.C((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 12:
                return ComposableSingletons$DopamineCheckinScreenKt.u((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 13:
                return ComposableSingletons$DopamineCheckinScreenKt.s((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 14:
                return ComposableSingletons$DopamineCheckinScreenKt.z((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 15:
                return ComposableSingletons$DopamineCheckinScreenKt.D((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 16:
                return ComposableSingletons$DopamineCheckinScreenKt.c((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 17:
                // Cases 17 and 18 target ComposableSingletons$RelapseCheckinReviewKt; 17 takes an
                // a_2 scope and 18 a RowScope.
                return ComposableSingletons$RelapseCheckinReviewKt.b((androidx.compose.foundation.lazy.a_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 18:
                return ComposableSingletons$RelapseCheckinReviewKt.a((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 19:
                // From here on, the targets live in sibling packages, so they need the imports
                // above, while the check-in and relapse singletons resolve within this package.
                return ComposableSingletons$EmotionalTrainningCompleteScreenKt.a((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 20:
                return ComposableSingletons$VideoSessionListScreenKt.b((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 21:
                // Case 21 is the one place in this table that casts the scope to ColumnScope, so
                // its caller must supply a column scope.
                return ComposableSingletons$VideoSessionListScreenKt.c((ColumnScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 22:
                return ComposableSingletons$FightfulVideoCompleteScreenKt.a((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 23:
                return ComposableSingletons$GainWisdomCompleteScreenKt.a((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 24:
                return ComposableSingletons$GainWisdomPlayerScreenKt.a((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 25:
                return ComposableSingletons$HarmfulVideoCompleteScreenKt.a((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 26:
                return ComposableSingletons$HypnosisCompleteScreenKt.a((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 27:
                // Cases 27 and 28 call members b and then a of the same hypnosis player
                // singletons.
                return ComposableSingletons$HypnosisPlayerScreenKt.b((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 28:
                return ComposableSingletons$HypnosisPlayerScreenKt.a((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            // Any index above 28 or below 0 ends here, so a mistyped index forwards to
            // ComposableSingletons$PositiveAudioCompleteScreenKt.a instead of failing.
            default:
                return ComposableSingletons$PositiveAudioCompleteScreenKt.a((RowScope) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
}
