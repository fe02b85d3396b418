/*
 * Selects one of thirty targets by caseIndex and exposes it as a two-argument function. For every
 * case except 7, the two arguments are a Composer and an Integer, forwarded to a parameterless
 * content block from the check-in screen's or another activity page's singletons. Case 7 instead
 * reads them as an Integer and a RelapseQuestionnaireQuestion and passes them to
 * RelapseCheckinReviewKt, so the same class also serves as a plain two-value callback. Only the
 * index is stored, and invoke returns whatever the target returns.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaireQuestion;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.ComposableSingletons$EmotionalTrainningPlayerScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.ComposableSingletons$EmotionalTrainningScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.EmotionalTrainning.ComposableSingletons$VideoSessionListScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.GainWisdomScreen.ComposableSingletons$GainWisdomScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.Hypnosis.ComposableSingletons$HypnosisScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.PositiveAudioScreen.ComposableSingletons$PositiveAudioScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SleepSound.ComposableSingletons$SleepSoundScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation.ComposableSingletons$SoloMeditationScreenKt;

import kotlin.jvm.functions.Function2;

public final class DopamineCheckPreviewComposable implements Function2 {
    /**
     * Fixed at construction. 0 to 28 pick a specific case, and any other value falls through to
     * the default.
     */
    public final int caseIndex;

    public DopamineCheckPreviewComposable(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Arguments are cast per case with no check first. Giving case 7 a Composer, or any other case
     * a first argument that is not a Composer, throws a ClassCastException.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (caseIndex) {
            case 0:
                // Cases 0 to 6 all target ComposableSingletons$DopamineCheckinScreenKt in the
                // member order n, i, j, d, t, a, f, so the mapping must be read from the table.
                return ComposableSingletons$DopamineCheckinScreenKt.n((androidx.compose.runtime.Composer) first, (Integer) second);
            case 1:
                return ComposableSingletons$DopamineCheckinScreenKt.i((androidx.compose.runtime.Composer) first, (Integer) second);
            case 2:
                return ComposableSingletons$DopamineCheckinScreenKt.j((androidx.compose.runtime.Composer) first, (Integer) second);
            case 3:
                return ComposableSingletons$DopamineCheckinScreenKt.d((androidx.compose.runtime.Composer) first, (Integer) second);
            case 4:
                return ComposableSingletons$DopamineCheckinScreenKt.t((androidx.compose.runtime.Composer) first, (Integer) second);
            case 5:
                return ComposableSingletons$DopamineCheckinScreenKt.a((androidx.compose.runtime.Composer) first, (Integer) second);
            case 6:
                return ComposableSingletons$DopamineCheckinScreenKt.f((androidx.compose.runtime.Composer) first, (Integer) second);
            case 7:
                // Unlike its neighbours, this case takes no Composer: first is cast to Integer and
                // second to RelapseQuestionnaireQuestion. For example, invoke(2, question)
                // forwards exactly those two values to k.
                return RelapseCheckinReviewKt.k((Integer) first, (RelapseQuestionnaireQuestion) second);
            case 8:
                // Cases 8 to 10 use the emotional-training player singletons and 11 to 13 the
                // emotional-training screen singletons, each group calling its members out of
                // alphabetical order.
                return ComposableSingletons$EmotionalTrainningPlayerScreenKt.c((androidx.compose.runtime.Composer) first, (Integer) second);
            case 9:
                return ComposableSingletons$EmotionalTrainningPlayerScreenKt.a((androidx.compose.runtime.Composer) first, (Integer) second);
            case 10:
                return ComposableSingletons$EmotionalTrainningPlayerScreenKt.b((androidx.compose.runtime.Composer) first, (Integer) second);
            case 11:
                return ComposableSingletons$EmotionalTrainningScreenKt.c((androidx.compose.runtime.Composer) first, (Integer) second);
            case 12:
                return ComposableSingletons$EmotionalTrainningScreenKt.b((androidx.compose.runtime.Composer) first, (Integer) second);
            case 13:
                return ComposableSingletons$EmotionalTrainningScreenKt.a((androidx.compose.runtime.Composer) first, (Integer) second);
            case 14:
                // Case 14 reuses the VideoSessionListScreenKt singletons that
                // DopamineCheckPageComposable also reaches, here through a member that takes no
                // scope.
                return ComposableSingletons$VideoSessionListScreenKt.a((androidx.compose.runtime.Composer) first, (Integer) second);
            case 15:
                return ComposableSingletons$GainWisdomScreenKt.c((androidx.compose.runtime.Composer) first, (Integer) second);
            case 16:
                return ComposableSingletons$GainWisdomScreenKt.b((androidx.compose.runtime.Composer) first, (Integer) second);
            case 17:
                return ComposableSingletons$GainWisdomScreenKt.a((androidx.compose.runtime.Composer) first, (Integer) second);
            // Cases 18 to 20 and 24 to 26 call a, b, c in index order; the gain-wisdom,
            // positive-audio and solo-meditation groups do not.
            case 18:
                return ComposableSingletons$HypnosisScreenKt.a((androidx.compose.runtime.Composer) first, (Integer) second);
            case 19:
                return ComposableSingletons$HypnosisScreenKt.b((androidx.compose.runtime.Composer) first, (Integer) second);
            case 20:
                return ComposableSingletons$HypnosisScreenKt.c((androidx.compose.runtime.Composer) first, (Integer) second);
            case 21:
                return ComposableSingletons$PositiveAudioScreenKt.c((androidx.compose.runtime.Composer) first, (Integer) second);
            case 22:
                return ComposableSingletons$PositiveAudioScreenKt.a((androidx.compose.runtime.Composer) first, (Integer) second);
            case 23:
                return ComposableSingletons$PositiveAudioScreenKt.b((androidx.compose.runtime.Composer) first, (Integer) second);
            case 24:
                return ComposableSingletons$SleepSoundScreenKt.a((androidx.compose.runtime.Composer) first, (Integer) second);
            case 25:
                return ComposableSingletons$SleepSoundScreenKt.b((androidx.compose.runtime.Composer) first, (Integer) second);
            case 26:
                return ComposableSingletons$SleepSoundScreenKt.c((androidx.compose.runtime.Composer) first, (Integer) second);
            case 27:
                return ComposableSingletons$SoloMeditationScreenKt.c((androidx.compose.runtime.Composer) first, (Integer) second);
            case 28:
                return ComposableSingletons$SoloMeditationScreenKt.b((androidx.compose.runtime.Composer) first, (Integer) second);
            // Index 29 and every out-of-range value, negatives included, end here at
            // SoloMeditationScreenKt member a.
            default:
                return ComposableSingletons$SoloMeditationScreenKt.a((androidx.compose.runtime.Composer) first, (Integer) second);
        }
    }
}
