/*
 * Turns a two-argument call into a call on one of three composables that all take the same title,
 * two callbacks and an int. The composer and unboxed flags are added at the end. Variant 0 and
 * variant 1 pick specific screens, and every other value shows the diary delete dialog.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.diary.screens.DiaryScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose callback; the variant selects the composable to re-invoke.
public final class DeepReflectionDiaryLambda implements Function2 {
    public final String title;
    /**
     * First callback, passed before onSecond. Its role is up to the target composable.
     */
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int count;
    public final int variant;

    /**
     * Constructor order matches the order of the target's parameters, with the variant code
     * appended last.
     */
    public DeepReflectionDiaryLambda(String title, Function0 onFirst, Function0 onSecond, int count, int variant) {
        this.variant = variant;
        this.title = title;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (variant) {
            case 0 -> {
                return DeepReflectionAiSurveyContentKt.rerenderError(title, onFirst, onSecond, count, (Composer) composer, ((Integer) changed).intValue());
            }
            case 1 -> {
                return RelapseRecoveryNextScreenKt.renderRecoveryUnavailable(title, onFirst, onSecond, count, (Composer) composer, ((Integer) changed).intValue());
            }
            // Any variant other than 0 or 1 lands on the diary delete-confirmation function.
            default -> {
                return DiaryScreenKt.showDeleteConfirmDialog(title, onFirst, onSecond, count, (Composer) composer, ((Integer) changed).intValue());
            }
        }
    }
}
