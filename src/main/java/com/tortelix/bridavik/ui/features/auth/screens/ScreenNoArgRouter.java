/*
 * Binds a Function0 and an id into a new Function0 whose invoke passes the bound action to one of
 * fourteen screen helpers and returns whatever that helper returns. The id is fixed at
 * construction, so an instance calls the same helper every time.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import kotlin.jvm.functions.Function0;

public final class ScreenNoArgRouter implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int id;
    /**
     * Handed on as the sole argument and never called in this class, so whether and when it runs
     * is up to the chosen helper.
     */
    public final Function0 action;

    public ScreenNoArgRouter(int i, Function0 function0) {
        this.id = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return AddictionStatsScreenKt.invokeAction(this.action);
            case 1:
                return AddictionStatsScreenKt.runOnDismissAction(this.action);
            case 2:
                return AppIntroScreenKt.invokeCompleteAction(this.action);
            case 3:
                return AppIntroScreenKt.invokeBackAction(this.action);
            case 4:
                return AssessmentCompleteScreenKt.invokeAction(this.action);
            case 5:
                return BindThirdPartyScreenKt.runPlatformOptionClick(this.action);
            case 6:
                return MotivationGoalsScreenKt.invokeAction(this.action);
            case 7:
                return NameInputScreenKt.invokeOnBack(this.action);
            case 8:
                return QuizIntroScreenKt.invokeCallback(this.action);
            case 9:
                return QuizIntroScreenKt.invokeAction(this.action);
            case 10:
                return QuizQuestionsScreenKt.invokeAction(this.action);
            case 11:
                return WelcomeScreenKt.invokeTextButtonAction(this.action);
            case 12:
                return YouAreNotAloneScreenKt.invokeClickAction(this.action);
            // Covers id 13 and every id outside 0 to 12.
            default:
                return YouAreNotAloneScreenKt.invokeAction(this.action);
        }
    }
}
