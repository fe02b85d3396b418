/*
 * Captures one List and, when invoked with a receiver, a Composer and an Integer, hands them plus
 * the list to one of fifteen content functions picked by id. Every case passes its arguments in
 * the same order: the list, the receiver, the Composer, then the unboxed Integer. Id 3 is the only
 * case whose receiver is cast to u_2; every other id casts it to w_2, so the receiver a caller
 * supplies must match the id.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import app.dispatch2.w_2;
import kotlin.jvm.functions.Function3;
import app.ui.transition.u_2;
import androidx.compose.runtime.Composer;

import java.util.List;

public final class ScreenListRouter implements Function3 {
    // Selects which lambda body invoke() runs.
    public final int id;
    /**
     * Stores the reference given to the constructor, not a copy, so each invoke sees the list's
     * contents as they are at that moment, including later changes made by the caller.
     */
    public final List items;

    /**
     * The list comes first and the id second, unlike ScreenNoArgRouter and ScreenThreeArgRouter,
     * which take the id first.
     */
    public ScreenListRouter(List list, int i) {
        this.id = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each case does its own casts inside its branch, so only the receiver type for the
        // selected id is checked. Unboxing the third argument throws NullPointerException when it
        // is null.
        switch (this.id) {
            case 0:
                w_2 scope = (w_2) obj;
                Composer composer = (Composer) obj2;
                int changedInstance = ((Integer) obj3).intValue();
                return AddictionStatsScreenKt.starfieldContent(this.items, scope, composer, changedInstance);
            case 1:
                w_2 scope2 = (w_2) obj;
                Composer composer2 = (Composer) obj2;
                int changedInstance2 = ((Integer) obj3).intValue();
                return AssessmentCompleteScreenKt.invokeStarfieldBoxContent(this.items, scope2, composer2, changedInstance2);
            case 2:
                w_2 scope3 = (w_2) obj;
                Composer composer3 = (Composer) obj2;
                int changedInstance3 = ((Integer) obj3).intValue();
                return CommitmentScreenKt.drawStarfield(this.items, scope3, composer3, changedInstance3);
            // CommitmentScreenKt has two targets here, cases 2 and 3, which differ in receiver
            // type, so swapping their ids also changes which cast runs.
            case 3:
                u_2 itemScope = (u_2) obj;
                Composer composer4 = (Composer) obj2;
                int changedInstance4 = ((Integer) obj3).intValue();
                return CommitmentScreenKt.signatureItemsContent(this.items, itemScope, composer4, changedInstance4);
            case 4:
                w_2 scope4 = (w_2) obj;
                Composer composer5 = (Composer) obj2;
                int changedInstance5 = ((Integer) obj3).intValue();
                return DependencyScoreScreenKt.starfieldBoxContent(this.items, scope4, composer5, changedInstance5);
            case 5:
                w_2 scope5 = (w_2) obj;
                Composer composer6 = (Composer) obj2;
                int changedInstance6 = ((Integer) obj3).intValue();
                return MotivationGoalsScreenKt.drawStars(this.items, scope5, composer6, changedInstance6);
            case 6:
                w_2 scope6 = (w_2) obj;
                Composer composer7 = (Composer) obj2;
                int changedInstance7 = ((Integer) obj3).intValue();
                return NameInputScreenKt.drawStarfieldStars(this.items, scope6, composer7, changedInstance7);
            case 7:
                w_2 scope7 = (w_2) obj;
                Composer composer8 = (Composer) obj2;
                int changedInstance8 = ((Integer) obj3).intValue();
                return NotificationPermissionScreenKt.drawStarfieldStars(this.items, scope7, composer8, changedInstance8);
            case 8:
                w_2 scope8 = (w_2) obj;
                Composer composer9 = (Composer) obj2;
                int changedInstance9 = ((Integer) obj3).intValue();
                return PersonalStatsScreenKt.starfieldStarsContent(this.items, scope8, composer9, changedInstance9);
            case 9:
                w_2 scope9 = (w_2) obj;
                Composer composer10 = (Composer) obj2;
                int changedInstance10 = ((Integer) obj3).intValue();
                return QuizIntroScreenKt.drawStarDots(this.items, scope9, composer10, changedInstance10);
            case 10:
                w_2 scope10 = (w_2) obj;
                Composer composer11 = (Composer) obj2;
                int changedInstance11 = ((Integer) obj3).intValue();
                return QuizQuestionsScreenKt.drawStars(this.items, scope10, composer11, changedInstance11);
            case 11:
                w_2 scope11 = (w_2) obj;
                Composer composer12 = (Composer) obj2;
                int changedInstance12 = ((Integer) obj3).intValue();
                return SymptomsRecoveryScreenKt.drawStarfieldStars(this.items, scope11, composer12, changedInstance12);
            case 12:
                w_2 scope12 = (w_2) obj;
                Composer composer13 = (Composer) obj2;
                int changedInstance13 = ((Integer) obj3).intValue();
                return SymptomsSelectionScreenKt.StarfieldBoxContent(this.items, scope12, composer13, changedInstance13);
            case 13:
                w_2 scope13 = (w_2) obj;
                Composer composer14 = (Composer) obj2;
                int changedInstance14 = ((Integer) obj3).intValue();
                return WelcomeScreenKt.drawStarfieldBox(this.items, scope13, composer14, changedInstance14);
            // Reached for id 14 and for any id outside 0 to 13, all of which go to
            // YouAreNotAloneScreenKt.drawStarDots with a w_2 receiver.
            default:
                w_2 scope14 = (w_2) obj;
                Composer composer15 = (Composer) obj2;
                int changedInstance15 = ((Integer) obj3).intValue();
                return YouAreNotAloneScreenKt.drawStarDots(this.items, scope14, composer15, changedInstance15);
        }
    }
}
