/*
 * Binds a Function0 and an id into a Function3. Its invoke forwards the action, a u_2 receiver, a
 * Composer and the unboxed Integer to one of nine content functions. All targets share that
 * argument order, so only the id decides which one runs.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import app.ui.transition.u_2;
import androidx.compose.runtime.Composer;

public final class ScreenThreeArgRouter implements Function3 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final Function0 action;

    public ScreenThreeArgRouter(int i, Function0 function0) {
        this.id = i;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts and the unboxing happen before the switch, so a wrong receiver type or a null
        // Integer throws for every id before any target is reached.
        int i = this.id;
        u_2 scope = (u_2) obj;
        Composer composer = (Composer) obj2;
        int changedInstance = ((Integer) obj3).intValue();
        switch (i) {
            case 0:
                return AddictionStatsScreenKt.invokeAnimatedVisibilityContent(this.action, scope, composer, changedInstance);
            case 1:
                return DependencyScoreScreenKt.nextButtonContent(this.action, scope, composer, changedInstance);
            case 2:
                return MotivationGoalsScreenKt.renderBackButton(this.action, scope, composer, changedInstance);
            case 3:
                return PlanSuccessScreenKt.buttonContent(this.action, scope, composer, changedInstance);
            case 4:
                return QuizIntroScreenKt.animatedVisibilityContent(this.action, scope, composer, changedInstance);
            case 5:
                return WelcomeScreenKt.welcomeCtaContent(this.action, scope, composer, changedInstance);
            case 6:
                return WelcomeScreenKt.textButtonContent(this.action, scope, composer, changedInstance);
            case 7:
                return YouAreNotAloneScreenKt.renderAnimatedAction(this.action, scope, composer, changedInstance);
            // Id 8 and any id outside 0 to 7 land here.
            default:
                return YouAreNotAloneScreenKt.renderAccentButton(this.action, scope, composer, changedInstance);
        }
    }
}
