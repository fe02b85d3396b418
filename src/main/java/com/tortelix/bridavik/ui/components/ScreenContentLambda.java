/*
 * Packs two Function0 callbacks, a Modifier and two ints into one two-argument function object
 * shared by five screen and dialog bodies. Every case forwards the five stored values in the same
 * fixed order, followed by the Composer and Integer given to invoke, so only classId decides which
 * body receives them. The stored values are typed fields, so their types are settled at
 * construction, and only the two call arguments are cast.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.auth.screens.AddictionStatsScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.QuizIntroScreenKt;
import com.tortelix.bridavik.ui.features.auth.screens.YouAreNotAloneScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.LegacyEmergencyHelpContentKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier $detail;
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;
    /**
     * Both int fields reach every target as raw ints, and this class applies no range check to
     * them.
     */
    public final int $timeoutSeconds;
    public final int $title;
    public final kotlin.jvm.functions.Function0 $valueText;
    public final kotlin.jvm.functions.Function0 $viewState;

    /**
     * The three ints arrive as i, i2 and i3: i becomes $title, i2 becomes $timeoutSeconds, and the
     * last one is classId. For example, (a, b, m, 5, 30, 1) builds an AddictionStatsScreenKt body
     * with $title 5 and $timeoutSeconds 30.
     */
    public ScreenContentLambda(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, Modifier modifier2, int i, int i2, int i3) {
        this.classId = i3;
        this.$valueText = function0;
        this.$viewState = function02;
        this.$detail = modifier2;
        this.$title = i;
        this.$timeoutSeconds = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ids 0 to 3 select named bodies, and any other id, including a negative one, runs the
        // legacy emergency help content.
        switch (this.classId) {
            case 0:
                return AccountDeletionDialogKt.invokeAccountDeletionContentLambda1(
                        this.$valueText,
                        this.$viewState,
                        this.$detail,
                        this.$title,
                        this.$timeoutSeconds,
                        (Composer) obj,
                        (Integer) obj2);
            case 1:
                return AddictionStatsScreenKt.invokeAddictionStatsScreen(
                        this.$valueText,
                        this.$viewState,
                        this.$detail,
                        this.$title,
                        this.$timeoutSeconds,
                        (Composer) obj,
                        (Integer) obj2);
            case 2:
                return QuizIntroScreenKt.recomposeQuizIntroScreen(
                        this.$valueText,
                        this.$viewState,
                        this.$detail,
                        this.$title,
                        this.$timeoutSeconds,
                        (Composer) obj,
                        (Integer) obj2);
            case 3:
                return YouAreNotAloneScreenKt.invokeYouAreNotAloneScreen(
                        this.$valueText,
                        this.$viewState,
                        this.$detail,
                        this.$title,
                        this.$timeoutSeconds,
                        (Composer) obj,
                        (Integer) obj2);
            default:
                return LegacyEmergencyHelpContentKt.recomposeLegacyEmergencyHelpContent(
                        this.$valueText,
                        this.$viewState,
                        this.$detail,
                        this.$title,
                        this.$timeoutSeconds,
                        (Composer) obj,
                        (Integer) obj2);
        }
    }
}
